package com.eltario.venuciaapp.model;

/**
 * Accessors use snake_case names such as getComment_num and getCharge_id, unlike the fields.
 * Anything that maps by property name sees those names, so renaming an accessor changes that
 * mapping.
 */
public class ChargePileShareCorrectBean {

	private String commentContentCode;

    private int commentNum;

    private String commentContentName;

    private String commentVin;

    private String chargeId;

    private int commentType;

    public String getComment_content_code()
    {
        return commentContentCode;
    }

    public void setComment_content_code(String comment_content_code)
    {
    	this.commentContentCode = comment_content_code;
    }

    public int getComment_num()
    {
        return commentNum;
    }

    public void setComment_num(int comment_num)
    {
    	this.commentNum = comment_num;
    }

    public String getComment_content_name()
    {
        return commentContentName;
    }

    public void setComment_content_name(String comment_content_name)
    {
    	this.commentContentName = comment_content_name;
    }

    public String getComment_vin()
    {
        return commentVin;
    }

    public void setComment_vin(String comment_vin)
    {
    	this.commentVin = comment_vin;
    }

    public String getCharge_id()
    {
        return chargeId;
    }

    public void setCharge_id(String charge_id)
    {
    	this.chargeId = charge_id;
    }

    public int getComment_type()
    {
        return commentType;
    }

    public void setComment_type(int comment_type)
    {
    	this.commentType = comment_type;
    }

    public ChargePileShareCorrectBean()
    {
    }

    /**
     * The argument order is not the field order. It mixes two ints and four Strings, so swapping
     * two values of the same type still compiles.
     */
    public ChargePileShareCorrectBean(String chargeId, int commentType,
			String commentContentCode, int commentNum,
			String commentContentName, String commentVin) {
		super();
		this.commentContentCode = commentContentCode;
		this.commentNum = commentNum;
		this.commentContentName = commentContentName;
		this.commentVin = commentVin;
		this.chargeId = chargeId;
		this.commentType = commentType;
	}
    
    

}
