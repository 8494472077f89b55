/*
 * Holds one question read from the TKP table. Every field is set once in the constructor and
 * exposed only through getters, so an instance never changes after it is built. Points pair with
 * options by letter: PA belongs to OPTA, and so on through PE with OPTE.
 */
package com.telsalin.tkdcpns1.db;

/**
 * One TKP question: the text, options A to E and the points PA to PE that each option gives.
 */
public class QTKP {
	
	//private variabels
	private String QUESTION;
	private String OPTA;
	private String OPTB;
	private String OPTC;
	private String OPTD;
	private String OPTE;
	/**
	 * DbHelper.getAllTKP fills these from the PA to PE columns in this order.
	 */
	private int PA;
	private int PB;
	private int PC;
	private int PD;
	private int PE;

	// constructor
	public QTKP(String question, String opta, String optb, String optc, String optd, String opte,
			int pa, int pb, int pc, int pd, int pe){
		this.QUESTION = question;
		this.OPTA = opta;
		this.OPTB = optb;
		this.OPTC = optc;
		this.OPTD = optd;
		this.OPTE = opte;
		this.PA = pa;
		this.PB = pb;
		this.PC = pc;
		this.PD = pd;
		this.PE = pe;
	}

	public String getQUESTION(){
		return this.QUESTION;
	}
	
	public String getOPTA(){
		return this.OPTA;
	}
	
	public String getOPTB(){
		return this.OPTB;
	}
	
	public String getOPTC(){
		return this.OPTC;
	}
	
	public String getOPTD(){
		return this.OPTD;
	}
	
	public String getOPTE(){
		return this.OPTE;
	}
	
	public int getPA(){
		return this.PA;
	}
	
	public int getPB(){
		return this.PB;
	}
	
	public int getPC(){
		return this.PC;
	}
	
	public int getPD(){
		return this.PD;
	}
	
	public int getPE(){
		return this.PE;
	}
}
