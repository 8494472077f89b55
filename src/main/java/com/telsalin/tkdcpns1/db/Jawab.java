/*
 * Holds one answer slot of a try-out session: SID links it to a Soal, NUM is the slot number, QID
 * the question row, CS the chosen letter and POINT its points; CreateSoal creates these rows and
 * OverSoalP reads them back.
 */
package com.telsalin.tkdcpns1.db;

public class Jawab {
	
	//private variabels
	private int ID;
	private int SID;
	private int NUM;
	private int QID;
	private String CS;
	private int POINT;
	
	// Empty constructor
	public Jawab(){
		this.ID = 0;
		this.SID = 0;
		this.NUM = 0;
		this.QID = 0;
		this.CS = "";
		this.POINT = 0;
	}

	// constructor
	public Jawab(int Sid, int Num, int Qid, String Cs, int Point){
		// ID is not assigned here and stays 0 unless setID is called.
		this.SID = Sid;
		this.NUM = Num;
		this.QID = Qid;
		this.CS = Cs;
		this.POINT = Point;
	}

	public int getID(){
		return this.ID;
	}
	
	public int getSID(){
		return this.SID;
	}
	
	public int getNUM(){
		return this.NUM;
	}
	
	public int getQID(){
		return this.QID;
	}
	
	public String getCS(){
		return this.CS;
	}
	
	public int getPOINT(){
		return this.POINT;
	}

	public void setID(int id){
		this.ID = id;
	}
	
	public void setSID(int Sid){
		this.SID = Sid;
	}
	
	public void setNUM(int Num){
		this.NUM = Num;
	}
	
	public void setQID(int Qid){
		this.QID = Qid;
	}
	
	public void setCS(String Cs){
		this.CS = Cs;
	}
	
	public void setPOINT(int Point){
		this.POINT = Point;
	}
}
