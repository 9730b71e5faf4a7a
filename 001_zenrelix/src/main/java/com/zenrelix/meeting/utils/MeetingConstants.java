/*
 * Holds the string constants shared by the meeting module: workflow and plan status codes, record
 * type codes, role and process identifiers, message template codes, and hash-router paths for the
 * mobile and PC front ends. Every field is public static but not final, so any code can reassign
 * it at runtime. The group message address is computed once when the class loads.
 */
package com.zenrelix.meeting.utils;

import cn.hutool.core.net.URLEncodeUtil;

import java.util.Arrays;
import java.util.List;

public class MeetingConstants {
    public static String MEETING_CODE = "Meeting";
    public static String DUPLICATION = "duplication";
    //会议流程
    public static String MENU_ID = "442655753262603589";
    public static String MEETING_MODE = "regular";
    public static String ORIGINARY_MEETING = "originary";

    /**
     * Workflow states are kept as numeric strings whose values do not follow the flow order; for
     * example, withdraw is "70" while pass is "30".
     */
    public static String DRAFT_ENABLEDMARK = "10";
    public static String EXPIRE_ENABLEDMARK = "50";
    public static String REJECT_ENABLEDMARK = "40";
    public static String PASS_ENABLEDMARK = "30";
    public static String WAIT_ENABLEDMARK = "20";
    public static String WITHDRAW_ENABLEDMARK = "70";
    //会议状态
    public static String MEETING_NOTEND="notEnd";
    public static String MEETING_END="end";
    //待点评计划 本周计划  上周计划
    public static String THIS_WEEK_PLAN = "thisWeekPlan";
    public static String PREVIOUS_WEEK_PLAN = "previousWeekPlan";

    public static String DEPARTMENT_PLAN ="plan";
    public static String LEADER_ARRANGEMENT ="leaderArrangement";

    public static String RAISE_ISSUES = "raiseIssues";
    //工作计划状态
    public static String NORMAL="normal";
    public static String DRAFT="draft";
    public static String OBJECT_TYPE_PARENT = "parent";
    public static String OBJECT_TYPE_CHILREN = "chilren";

    //部门中担任此职位的人可以填写周计划
    public static String WRITE_DEPARTMENT_ROLE_ID = "532563195156552517";
    //经营会主席ID
    public static String JINGYING_HOST_ID = "667619957852347909";
    public static String ROTATING_PRESIDENT = "570161753267189125";
    //月计划
    public static String MONTH_PLAN ="departmentMonthPlan";
    public static String LEADER_MONTH_ARRANGEMENT="leaderMonthArrangement";
    /**
     * Arrays.asList gives a fixed-size list. Elements can be replaced, but add and remove throw
     * UnsupportedOperationException.
     */
    public static List<String> DEPARTMENT_MONTH_PLAN = Arrays.asList("workProgress","nextMonthPlan","workState");

    /**
     * encodePathSegment also percent-encodes the slashes of the message page path, so the whole
     * path travels as the value of the redirect parameter. The corp and agent parameters are fixed
     * text in the string.
     */
    public static String GROUP_MESSAGE_ADDRESS = "pages/login?isweixin=1&qyhCorpId=YOUR_CORP_ID&&qyhAgentId=YOUR_AGENT_ID&redirect="+ URLEncodeUtil.encodePathSegment("/pages/message/message");
    //审批 议题信息流程
    public static String MEET_APPROVE= "501384049886186501";
    public static String MEET_APPROVE_MJ= "620607719438552965";
    public static String MEET_APPROVE_SH= "676359360317760325";
    public static String MEET_APPROVE_JC = "676359233112908613";
    //录入页面URL
    public static String APP_MEETING_ARRANGEMENT = "/#/pages/meeting/meeting-arrangement/index?id=";
    public static String APP_MEETING_APPROVE = "/#/pages/meeting/meeting-approve/index?id=";
    public static String APP_MEETING_MY = "/#/pages/meeting/my-meeting/index?id=";
    public static String APP_MEETING_CREATE = "/#/pages/meeting/create-meeting/index?id=";

    public static String PC_MEETING_ARRANGEMENT = "/#/meeting/meeting-room-reservation?id=";
    public static String PC_MEETING_APPROVE = "/#/meeting/meeting-approve?id=";
    public static String PC_MEETING_MY = "/#/meeting/meeting-participate?id=";
    public static String PC_MEETING_CREATE = "/#/meeting/meeting-myself?id=";

    //新消息中心
    public static String NEW_MEETMSG_CODE="MeetingMessageTemplate";
    public static String NEW_BUSSINESSMSG_CODE = "assignTask";

    public static String NEW_MEETING_GROUP = "groupMeetingNew";
    //周计划路由
    public static String PC_DEPARTMENT_WEEK = "/#/meeting/important-work/department-plan";
    public static String PC_DEPARTMENT_MONTH = "/#/meeting/important-work/deparment-month-plan";
    //新建议事厅
    public static String PC_NEWMEETING_SUGGESTION = "/#/meeting/meeting-group-suggestion";
    /**
     * Unlike the PC route, the app route carries a fixed menuId query parameter.
     */
    public static String APP_NEWMEETING_SUGGESTION = "/#/pages/oa/oaSuggestVote/index?menuId=638357532145921797";
}
