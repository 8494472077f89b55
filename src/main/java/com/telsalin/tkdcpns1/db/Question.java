package com.telsalin.tkdcpns1.db;

/**
 * One TWK or TIU question: the text, options A to E and the key letter in ANSWER.
 */
public class Question {
	
	//private variabels
	private String QUESTION;
	private String OPTA;
	private String OPTB;
	private String OPTC;
	private String OPTD;
	private String OPTE;
	private String ANSWER;

	// constructor
	public Question(String question, String opta, String optb, String optc, String optd, String opte, String answer){
		// The argument order must match the column order in DbHelper.getAllQuestions.
		this.QUESTION = question;
		this.OPTA = opta;
		this.OPTB = optb;
		this.OPTC = optc;
		this.OPTD = optd;
		this.OPTE = opte;
		this.ANSWER = answer;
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
	
	/**
	 * The tests map the letter to an option index with "ABCDE".indexOf, so it must be one capital
	 * letter from A to E.
	 */
	public String getANSWER(){
		return this.ANSWER;
	}
}
