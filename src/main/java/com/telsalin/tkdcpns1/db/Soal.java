/*
 * Holds one try-out session: a name, its start as both TIME and TS, its END and a STATUS;
 * CreateSoal writes 'ON' when it creates a session, and History lists the rows whose STATUS is
 * 'OFF'.
 */
package com.telsalin.tkdcpns1.db;

public class Soal {
	
	//private variabels
	private int ID;
	private String NAMA;
	private String TIME;
	/**
	 * Start time in whole seconds since the epoch, kept as a decimal string.
	 */
	private String TS;
	/**
	 * CreateSoal sets this to the start plus 90 minutes, in the same format as TIME.
	 */
	private String END;
	private String STATUS;
	
	// Empty constructor
	public Soal(){
		this.ID = 0;
		this.NAMA = "";
		this.TIME = "";
		this.TS = "";
		this.END = "";
		this.STATUS = "";
	}

	// constructor
	public Soal( String Nama, String Time, String ts, String End, String Status){
		// ID stays 0 here; CreateSoal reads the stored id back from the database after addSoal.
		this.NAMA = Nama;
		this.TIME = Time;
		this.TS = ts;
		this.END = End;
		this.STATUS = Status;
	}

	// getting ID
	public int getID(){
		return this.ID;
	}
	
	// getting Nama
	public String getNAMA(){
		return this.NAMA;
	}
	
	public String getTIME(){
		return this.TIME;
	}
	
	public String getTS(){
		return this.TS;
	}
	
	public String getEND(){
		return this.END;
	}
	
	public String getSTATUS(){
		return this.STATUS;
	}

	// setting id
	public void setID(int id){
		this.ID = id;
	}
	
	// setting Nama
	public void setNAMA(String Nama){
		this.NAMA = Nama;
	}
	
	// setting Time
	public void setTIME(String Time){
		this.TIME = Time;
	}
	
	// setting ts
	public void setTS(String Ts){
		this.TS = Ts;
	}
	
	// setting End
	public void setEND(String End){
		this.END = End;
	}
	
	// setting Status
	public void setSTATUS(String Status){
		this.STATUS = Status;
	}
}
