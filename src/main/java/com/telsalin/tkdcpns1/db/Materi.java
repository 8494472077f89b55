/*
 * Holds one material entry, an ID, a GID, a TITLE and two text forms, HTML and STRIP, whose
 * accessors store and return values unchanged.
 */
package com.telsalin.tkdcpns1.db;

public class Materi {
	
	//private variabels
	private int ID;
	private int GID;
	private String TITLE;
	private String HTML;
	private String STRIP;
	
	// Empty constructor
	public Materi(){
		// Strings start empty rather than null, so a fresh object never returns null from its
		// getters.
		this.ID = 0;
		this.GID = 0;
		this.TITLE = "";
		this.HTML = "";
		this.STRIP = "";
	}

	// constructor
	public Materi(int id, int gid, String title, String html, String strip){
		// Unlike the full constructors of Jawab and Soal, this one also sets ID.
		this.ID = id;
		this.GID = gid;
		this.TITLE = title;
		this.HTML = html;
		this.STRIP = strip;
	}

	public int getID(){
		return this.ID;
	}
	
	public int getGID(){
		return this.GID;
	}
	
	public String getTITLE(){
		return this.TITLE;
	}
	
	public String getHTML(){
		return this.HTML;
	}
	
	public String getSTRIP(){
		return this.STRIP;
	}

	public void setID(int id){
		this.ID = id;
	}
	
	public void setGID(int gid){
		this.GID = gid;
	}
	
	public void setTITLE(String title){
		this.TITLE = title;
	}
	
	public void setHTML(String html){
		this.HTML = html;
	}
	
	public void setSTRIP(String strip){
		this.STRIP = strip;
	}
}
