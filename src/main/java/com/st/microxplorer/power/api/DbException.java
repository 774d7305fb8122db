/*
 * A checked exception for database lookups that keeps an ErrorMessage string beside the standard
 * message and prints diagnostics when it is built.
 */
package com.st.microxplorer.power.api;

public class DbException extends Exception {
	
	public String ErrorMessage;
	
	
	public DbException(String msg)
    {
        super(msg);
        System.out.print(msg);
        printStackTrace();
        this.setErrorMessage(msg);
    }
	
	public DbException(Exception e, String msg)
    {
        super(msg);
        // ErrorMessage becomes msg, a newline and the cause's message, while getMessage keeps msg
        // alone.
        msg = msg  + "\n" + e.getMessage();
        e.printStackTrace();
        this.setErrorMessage(msg);
        
    }
	
	
	public String getErrorMessage() {
		return ErrorMessage;
	}
	
	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}
	
}
