/*
 * Lists seven project stages, each pairing a lower camel-case stage key with a display label that
 * carries the stage's percentage, from 10% initial contact to 100% win and 0% loss.
 */
package com.zenrelix.visit.utils;

/**
 * 项目阶段流程枚举类
 */
public enum ProjectReportStageTrendsEnum {
    /** 10%初步接洽*/
    PRELIMINARYCONTACT_STAGE("preliminaryContact","10%初步接洽"),
    /** 30%需求调研*/
    DEMANDRESEARCH_STAGE("demandResearch","30%需求调研"),
    /** 50%方案报价*/
    PROPOSALQUOTATION_STAGE("proposalQuotation","50%方案报价"),
    /** 70%项目招投标*/
    PROJECTSBIDDING_STAGE("projectsBidding","70%项目招投标"),
    /** 90%谈判合同*/
    NEGOTIATECONTRACTS_STAGE("negotiateContracts","90%谈判合同"),
    /** 100%赢单*/
    WIN_STAGE("win","100%赢单"),
    /** 0%输单*/
    LOSE_STAGE("lose","0%输单");


    ProjectReportStageTrendsEnum(String stage, String desc) {
        this.stage = stage;
        this.desc = desc;
    }

    public String getStage() {
        return stage;
    }

    /**
     * The setters change the constant itself, so a new value is seen by every user of that
     * constant in the JVM.
     */
    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    private String stage;
    private String desc;
}
