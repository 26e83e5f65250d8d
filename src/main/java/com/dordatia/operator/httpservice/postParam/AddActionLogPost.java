/*
 * Carries one action-log record: a description, an integer type, a date kept as a string, id and
 * model pairs for an agent, a device and a linkit, and a command string. The constructor sets all
 * of them at once, and each can be changed later through its getter and setter; nothing is checked
 * or converted.
 */
package com.dordatia.operator.httpservice.postParam;

public class AddActionLogPost {
    /**
     * These fields have package access, so code in this package can read or write them directly
     * without the setters.
     */
    String action_description;
    /**
     * Boxed Integer, so the type can be null, unlike a primitive int.
     */
    Integer action_type;
    /**
     * Stored as text exactly as passed; no date format is checked or parsed here.
     */
    String action_date;
    String agent_id;
    String agent_model;
    String device_sn;
    String device_model;
    String linkit_id;
    String linkit_model;
    String action_command;

    /**
     * Takes all ten values in field order; most arguments are Strings, so swapping two of them
     * still compiles, and call sites must keep this order.
     */
    public AddActionLogPost(String action_description, Integer action_type, String action_date, String agent_id, String agent_model, String device_sn, String device_model, String linkit_id, String linkit_model, String action_command) {
        this.action_description = action_description;
        this.action_type = action_type;
        this.action_date = action_date;
        this.agent_id = agent_id;
        this.agent_model = agent_model;
        this.device_sn = device_sn;
        this.device_model = device_model;
        this.linkit_id = linkit_id;
        this.linkit_model = linkit_model;
        this.action_command = action_command;
    }


    public String getAction_description() {
        return action_description;
    }

    public void setAction_description(String action_description) {
        this.action_description = action_description;
    }

    public Integer getAction_type() {
        return action_type;
    }

    public void setAction_type(Integer action_type) {
        this.action_type = action_type;
    }

    public String getAction_date() {
        return action_date;
    }

    public void setAction_date(String action_date) {
        this.action_date = action_date;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getAgent_model() {
        return agent_model;
    }

    public void setAgent_model(String agent_model) {
        this.agent_model = agent_model;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getLinkit_id() {
        return linkit_id;
    }

    public void setLinkit_id(String linkit_id) {
        this.linkit_id = linkit_id;
    }

    public String getLinkit_model() {
        return linkit_model;
    }

    public void setLinkit_model(String linkit_model) {
        this.linkit_model = linkit_model;
    }

    public String getAction_command() {
        return action_command;
    }

    public void setAction_command(String action_command) {
        this.action_command = action_command;
    }
}
