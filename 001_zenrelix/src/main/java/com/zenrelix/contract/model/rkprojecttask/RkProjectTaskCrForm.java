/*
 * Receives the fields of a project task as submitted by a client and exposes them through
 * hand-written getters and setters. Every value stays a raw string, including the plan and actual
 * times and the estimated hours. Nothing in the class parses, checks or defaults a value, so a key
 * missing from the input leaves its field null. Lombok's @Data adds equals, hashCode and toString
 * and does not replace the explicit accessors.
 */
package com.zenrelix.contract.model.rkprojecttask;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkProjectTaskCrForm {

    /**
     * The getters carry no annotation, but Jackson links each one to the annotated field and
     * setter of the same property, so it serializes under the same key.
     */
    public java.lang.String  getProjectId(){
        return projectId;
    }

    public java.lang.String  getPlanId(){
        return planId;
    }

    public java.lang.String  getPlanDetailId(){
        return planDetailId;
    }

    public java.lang.String  getPlanStartTime(){
        return planStartTime;
    }

    public java.lang.String  getPlanEndTime(){
        return planEndTime;
    }

    public java.lang.String  getActStartTime(){
        return actStartTime;
    }

    public java.lang.String  getActEndTime(){
        return actEndTime;
    }

    public java.lang.String  getExecutorUser(){
        return executorUser;
    }

    public java.lang.String  getAssistantsUser(){
        return assistantsUser;
    }

    public java.lang.String  getEtimatedWorkHours(){
        return etimatedWorkHours;
    }

    public java.lang.String  getType(){
        return type;
    }

    public java.lang.String  getDescription(){
        return description;
    }

    public java.lang.String  getState(){
        return state;
    }

    @JsonProperty("projectId")
    public void setProjectId(java.lang.String projectId){
        this.projectId  = projectId;
    }

    @JsonProperty("planId")
    public void setPlanId(java.lang.String planId){
        this.planId  = planId;
    }

    @JsonProperty("planDetailId")
    public void setPlanDetailId(java.lang.String planDetailId){
        this.planDetailId  = planDetailId;
    }

    /**
     * These four times are strings here, while RkProjectTaskInfoVO in this package declares them
     * as long. Values therefore cannot be copied field by field between the two classes without
     * conversion.
     */
    @JsonProperty("planStartTime")
    public void setPlanStartTime(java.lang.String planStartTime){
        this.planStartTime  = planStartTime;
    }

    @JsonProperty("planEndTime")
    public void setPlanEndTime(java.lang.String planEndTime){
        this.planEndTime  = planEndTime;
    }

    @JsonProperty("actStartTime")
    public void setActStartTime(java.lang.String actStartTime){
        this.actStartTime  = actStartTime;
    }

    @JsonProperty("actEndTime")
    public void setActEndTime(java.lang.String actEndTime){
        this.actEndTime  = actEndTime;
    }

    @JsonProperty("executorUser")
    public void setExecutorUser(java.lang.String executorUser){
        this.executorUser  = executorUser;
    }

    @JsonProperty("assistantsUser")
    public void setAssistantsUser(java.lang.String assistantsUser){
        this.assistantsUser  = assistantsUser;
    }

    /**
     * The key is spelled etimatedWorkHours, the same as the field and the VO. A client must send
     * that exact spelling for this field to be set.
     */
    @JsonProperty("etimatedWorkHours")
    public void setEtimatedWorkHours(java.lang.String etimatedWorkHours){
        this.etimatedWorkHours  = etimatedWorkHours;
    }

    @JsonProperty("type")
    public void setType(java.lang.String type){
        this.type  = type;
    }

    @JsonProperty("description")
    public void setDescription(java.lang.String description){
        this.description  = description;
    }

    @JsonProperty("state")
    public void setState(java.lang.String state){
        this.state  = state;
    }

    /**
     * The fields are declared after the accessors. Their order still sets the order in which
     * Lombok's toString lists them.
     */
    @JsonProperty("projectId")
    private java.lang.String projectId;
    @JsonProperty("planId")
    private java.lang.String  planId;
    @JsonProperty("planDetailId")
    private java.lang.String  planDetailId;
    @JsonProperty("planStartTime")
    private java.lang.String  planStartTime;
    @JsonProperty("planEndTime")
    private java.lang.String  planEndTime;
    @JsonProperty("actStartTime")
    private java.lang.String  actStartTime;
    @JsonProperty("actEndTime")
    private java.lang.String  actEndTime;
    @JsonProperty("executorUser")
    private java.lang.String  executorUser;
    @JsonProperty("assistantsUser")
    private java.lang.String  assistantsUser;
    @JsonProperty("etimatedWorkHours")
    private java.lang.String  etimatedWorkHours;
    @JsonProperty("type")
    private java.lang.String  type;
    @JsonProperty("description")
    private java.lang.String  description;
    @JsonProperty("state")
    private java.lang.String  state;
}
