/*
 * Catalogues message types, each with an integer type, a message text and an optional template
 * code. The two-argument constructor leaves `templateCode` null, and only four constants pass a
 * template code. `getAllToList` returns a new mutable list of all thirteen constants in
 * declaration order. The setters change the shared constants for every caller.
 */
package com.zenrelix.visit.constant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum MessageTypeConst {
  NOTHAVEATTACHMENT(20,"未上传合同附件"),
  RETURN_PLAN(21,"未到款提醒"),
  VISITFOLLOW_PUSH(33,"拜访跟进信息统计汇总（每周推送一次）"),
  /**
   * The template code is taken from `Constants`, so both places stay in step.
   */
  VISIT_PUSH_LEADER(50,"推送拜访外出数据给领导", Constants.VISIT_PUSH_TO_LEADER_MESSAGE_TEMPLATECODE),
  PROJECT_REPORT_AUDIT_PUSH(60,"项目报备审核通知", "projectReportingPushTemplate"),
  /**
   * Codes 60 and 61 share the same message text; only the type and the template tell them apart.
   */
  PROJECT_REPORT_NEED_AUDIT(61,"项目报备审核通知", "projectReportingNeedAuditTemplate"),
  MARKET_LOG(62,"销售提交日志通知", "marketLog"),
  BEFOTR_SALES_SUPPORT_LIST(63,"售前支持分派通知"),
  fileBorrowDateMessage(222,"档案归还通知"),
  filePressHandle(223,"档案催办归还"),
  fileElectronic(224,"档案电子附件"),
  userReturnRemind(225,"用户点击归还"),
  entrantRemind(232,"人员入职提醒")
  ;

  private Integer type;
  private String message;
  private String templateCode;

  public Integer getType() {
    return type;
  }

  public void setType(Integer type) {
    this.type = type;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getTemplateCode() {
    return templateCode;
  }

  public void setTemplateCode(String templateCode) {
    this.templateCode = templateCode;
  }

  /**
   * Constants built with this constructor, such as `RETURN_PLAN`, have a null `templateCode`.
   */
  MessageTypeConst(Integer type, String message) {
    this.type = type;
    this.message = message;
  }

  MessageTypeConst(Integer type, String message, String templateCode) {
    this.type = type;
    this.message = message;
    this.templateCode = templateCode;
  }

  /**
   * `Collections.addAll` copies the values into a fresh list, so changes to it do not affect other
   * callers.
   */
  public static List<MessageTypeConst> getAllToList() {
    List<MessageTypeConst> list = new ArrayList<>();
    MessageTypeConst[] values = MessageTypeConst.values();
    Collections.addAll(list, values);
    return list;
  }
}
