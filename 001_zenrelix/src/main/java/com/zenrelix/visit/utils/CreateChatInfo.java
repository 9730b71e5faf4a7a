package com.zenrelix.visit.utils;

import lombok.Data;

import java.util.List;

/**
 * 企业微信群聊信息
 */
@Data
public class CreateChatInfo {
    /** 群聊id */
    private String chatid;
    /** 群聊名称 */
    private String name;
    /** 群主 */
    private String owner;
    /** 群成员 */
    private List<String> userlist;
    /** 新增成员 */
    private List<String> addUserList;
    /** 移除成员 */
    private List<String> delUserList;
    /** 消息类型 */
    private String msgType = "textcard";
    /** 标题 */
    private String title;
    /** 描述 */
    private String description;
    /** 跳转地址 */
    private String url;
    /** 按钮文字 */
    private String btnTxt;
    /** 是否保密消息 */
    private Integer safe = 0;
}
