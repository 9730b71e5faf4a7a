-- OtMeetingGroupEntity
CREATE TABLE IF NOT EXISTS `OT_MEETING_GROUP` (
    `ID` varchar(255) NOT NULL,
    `PARENT_ID` varchar(255),
    `DUBAN_ID` varchar(255),
    `RESPONSIBLE_DEPARTMENT` varchar(255),
    `WORK_ITEM` varchar(255),
    `PLAN_CONTENT` text,
    `WORK_PROGRESS` varchar(255),
    `WORK_TYPE` varchar(255),
    `PLAN_ENDTIME` datetime,
    `IS_IMPORTANT` varchar(255),
    `PLAN_MONTH` datetime,
    `ENABLED_MARK` varchar(255),
    `DELETE_MARK` varchar(255),
    `CREATOR_USER_ID` varchar(255),
    `CREATOR_TIME` datetime,
    `LAST_MODIFY_USER_ID` varchar(255),
    `LAST_MODIFY_TIME` datetime,
    `WRITE_DATE` datetime,
    `IS_MONTH_REPORT` int,
    `COORDINATION_ID` varchar(255),
    `ACTUAL_ENDTIME` datetime,
    `REPORT_JINGYING` varchar(255),
    `REPORT_JINGYING_TIME` datetime,
    `REPORT_JINGYING_TIME_VAR` varchar(255),
    `REPORT_MONTH_TIME` datetime,
    `REPORT_MONTH_TIME_VAR` varchar(255),
    `CONTACT_PERSON` varchar(255),
    `RESPONSIBLE_LEADER` varchar(255),
    `COMPANY_ID` varchar(255),
    `COORDINATION_DEPARTMENT` varchar(255),
    `DESCRIPTION` text,
    `IS_OKR` int,
    `REPORT_MONTH_TYPE` varchar(255),
    PRIMARY KEY (`ID`)
);

-- OtMeetingGroupLogEntity
CREATE TABLE IF NOT EXISTS `OT_MEETING_GROUP_LOG` (
    `WORK_ID` varchar(255),
    `ID` varchar(255) NOT NULL,
    `PARENT_ID` varchar(255),
    `DUBAN_ID` varchar(255),
    `RESPONSIBLE_DEPARTMENT` varchar(255),
    `WORK_ITEM` varchar(255),
    `PLAN_CONTENT` text,
    `WORK_PROGRESS` varchar(255),
    `WORK_TYPE` varchar(255),
    `PLAN_ENDTIME` datetime,
    `IS_IMPORTANT` varchar(255),
    `PLAN_MONTH` datetime,
    `ENABLED_MARK` varchar(255),
    `DELETE_MARK` varchar(255),
    `CREATOR_USER_ID` varchar(255),
    `CREATOR_TIME` datetime,
    `LAST_MODIFY_USER_ID` varchar(255),
    `LAST_MODIFY_TIME` datetime,
    `WRITE_DATE` datetime,
    `IS_MONTH_REPORT` int,
    `COORDINATION_ID` varchar(255),
    `ACTUAL_ENDTIME` datetime,
    `REPORT_JINGYING` varchar(255),
    `REPORT_JINGYING_TIME` datetime,
    `REPORT_JINGYING_TIME_VAR` varchar(255),
    `REPORT_MONTH_TIME` datetime,
    `REPORT_MONTH_TIME_VAR` varchar(255),
    `CONTACT_PERSON` varchar(255),
    `RESPONSIBLE_LEADER` varchar(255),
    `REPORT_VAR` varchar(255),
    `company_id` varchar(255),
    `COORDINATION_DEPARTMENT` varchar(255),
    `DESCRIPTION` text,
    `IS_OKR` int,
    PRIMARY KEY (`ID`)
);

-- OtMeetingGroupRecordEntity
CREATE TABLE IF NOT EXISTS `OT_MEETING_GROUP_RECORD` (
    `ID` varchar(255) NOT NULL,
    `WORK_ID` varchar(255),
    `REPORT_TYPE` varchar(255),
    `REPORT_TIME` datetime,
    `REPORT_TIME_VAR` varchar(255),
    `REPORT_MONTH_TYPE` varchar(255),
    `OPERATE_TYPE` varchar(255),
    `COMPANY_ID` varchar(255),
    `CREATOR_USER_ID` varchar(255),
    `CREATOR_TIME` datetime,
    `LAST_MODIFY_USER_ID` varchar(255),
    `LAST_MODIFY_TIME` datetime,
    `DELETE_MARK` varchar(255),
    PRIMARY KEY (`ID`)
);

-- OtMeetingGroupSuggestionEntity
CREATE TABLE IF NOT EXISTS `OT_MEETING_GROUP_SUGGESTION` (
    `ID` varchar(255) NOT NULL,
    `RESPONSIBLE_DEPARTMENT` varchar(255),
    `CREATE_DEPARTMENT` varchar(255),
    `SUGGEST_CONTENT` text,
    `IS_GREAT` varchar(255),
    `SUGGEST_MONTH` datetime,
    `COMPLETE_DATE` datetime,
    `ENABLED_MARK` varchar(255),
    `DELETE_MARK` varchar(255),
    `CREATOR_USER_ID` varchar(255),
    `CREATOR_TIME` datetime,
    `LAST_MODIFY_USER_ID` varchar(255),
    `LAST_MODIFY_TIME` datetime,
    `COMPANY_ID` varchar(255),
    `IS_DISPLAY` int,
    `DESCRIPTION` text,
    `SUGGEST_WEEK` datetime,
    `VOTE_COUNT` int,
    PRIMARY KEY (`ID`)
);

-- OtMeetingGroupSuggestionVoteEntity
CREATE TABLE IF NOT EXISTS `OT_MEETING_GROUP_SUGGESTION_VOTE` (
    `ID` varchar(255) NOT NULL,
    `SUGGESTION_ID` varchar(255),
    `SUGGESTION_DATE` datetime,
    `DEPARTMENT_ID` varchar(255),
    `VOTE_TYPE` varchar(255),
    `VOTE_TIME` datetime,
    `VOTER_USER_ID` varchar(255),
    `COMPANY_ID` varchar(255),
    `DELETE_MARK` varchar(255),
    `CREATOR_USER_ID` varchar(255),
    `CREATOR_TIME` datetime,
    `LAST_MODIFY_USER_ID` varchar(255),
    `LAST_MODIFY_TIME` datetime,
    PRIMARY KEY (`ID`)
);

-- OtMeetingImportantWorkEntity
CREATE TABLE IF NOT EXISTS `ot_meeting_important_work` (
    `ID` varchar(255) NOT NULL,
    `MEETING_ID` varchar(255),
    `REPORTING_TIME` datetime,
    `SUBMIT_TIME` datetime,
    `RESPONSIBLE_DEPARTMENT` varchar(255),
    `WORK_ITEM` varchar(255),
    `BUSINESS_TYPE` varchar(255),
    `WORK_TYPE` varchar(255),
    `WORK_PROGRESS` varchar(255),
    `WORK_STATE` varchar(255),
    `DESCRIPTION` text,
    `START_TIME` datetime,
    `END_TIME` datetime,
    `OVERALL_PROGRESS` varchar(255),
    `NEED_COOPERATE` varchar(255),
    `COOPERATE_DEPARTMENT` varchar(255),
    `ENABLED_MARK` int,
    `VERIFY_OPINION` text,
    `weeks` varchar(255),
    `CREATOR_USER_ID` varchar(255),
    `CREATOR_TIME` datetime,
    `LAST_MODIFY_USER_ID` varchar(255),
    `LAST_MODIFY_TIME` datetime,
    `DELAY_DESCRIPTION` text,
    `PARENT_ID` varchar(255),
    `OBJECT_TYPE` varchar(255),
    `SUBMIT_USER` varchar(255),
    PRIMARY KEY (`ID`)
);

-- OtMeetingImportantWorkFileEntity
CREATE TABLE IF NOT EXISTS `ot_meeting_important_work_file` (
    `ID` varchar(255) NOT NULL,
    `UPLOAD_YEAR` varchar(255),
    `UPLOAD_WEEEK` varchar(255),
    `UPLOAD_TIME` datetime,
    `FILE_NAME` varchar(255),
    `FILE_TYPE` varchar(255),
    `FILE_SIZE` double,
    `FILE_REMARK` text,
    `FILE_URL` text,
    `CREATOR_USER_ID` varchar(255),
    `CREATOR_TIME` datetime,
    `LAST_MODIFY_USER_ID` varchar(255),
    `LAST_MODIFY_TIME` datetime,
    `DELETE_USER_ID` varchar(255),
    `DELETE_TIME` datetime,
    PRIMARY KEY (`ID`)
);

-- OtMeetingImportantWorkMonthEntity
CREATE TABLE IF NOT EXISTS `ot_meeting_important_work_month` (
    `ID` varchar(255) NOT NULL,
    `PARENT_ID` varchar(255),
    `MEETING_ID` varchar(255),
    `SUBMIT_USER` varchar(255),
    `SUBMIT_TIME` datetime,
    `REPORT_TIME` datetime,
    `MONTH` varchar(255),
    `RESPONSIBLE_DEPARTMENT` varchar(255),
    `WORK_ITEM` varchar(255),
    `BUSINESS_TYPE` varchar(255),
    `WORK_TYPE` varchar(255),
    `WORK_PROGRESS` varchar(255),
    `NEXT_MONTH_PLAN` varchar(255),
    `WORK_STATE` varchar(255),
    `DESCRIPTION` text,
    `NEED_COOPERATE` varchar(255),
    `ENABLED_MARK` int,
    `CREATOR_USER_ID` varchar(255),
    `CREATOR_TIME` datetime,
    `LAST_MODIFY_USER_ID` varchar(255),
    `LAST_MODIFY_TIME` datetime,
    `VERIFY_OPINION` text,
    PRIMARY KEY (`ID`)
);

-- OtMeetingRoomEntity
CREATE TABLE IF NOT EXISTS `OT_MEETING_ROOM` (
    `ID` varchar(255) NOT NULL,
    `COMPANY_ID` varchar(255),
    `NAME` varchar(255),
    `RESPONSIBLE_USER_ID` varchar(255),
    `DEVICES` varchar(255),
    `CAPACITY` int,
    `DESCRIPTION` text,
    `ENABLED_MARK` int,
    `CREATOR_USER_ID` varchar(255),
    `CREATOR_TIME` datetime,
    `LAST_MODIFY_USER_ID` varchar(255),
    `LAST_MODIFY_TIME` datetime,
    `ROOM_ADDRESS` varchar(255),
    `DELETE_MARK` int,
    `DELETE_USER_ID` varchar(255),
    `DELETE_TIME` datetime,
    PRIMARY KEY (`ID`)
);

-- OtMeetingRoomReservationEntity
CREATE TABLE IF NOT EXISTS `OT_MEETING_ROOM_RESERVATION` (
    `ID` varchar(255) NOT NULL,
    `COMPANY_ID` varchar(255),
    `MEETING_TITLE` varchar(255),
    `MEETING_TYPE` varchar(255),
    `HOSTING_USER_ID` varchar(255),
    `HOSTING_DEPARTMENT` varchar(255),
    `CONTACTS_USER_ID` varchar(255),
    `CONTACT_PHONE` varchar(255),
    `MEETING_ROOM_ID` varchar(255),
    `PARTICIPANTS_USER_IDS` varchar(255),
    `MEETING_MINUTES_OFFICER` varchar(255),
    `START_TIME` datetime,
    `END_TIME` datetime,
    `DESCRIPTION` text,
    `REPETITIVE_INTERVAL` varchar(255),
    `RESOURCE_PREPARATION` varchar(255),
    `MEETING_MODE` varchar(255),
    `REPETITIVE_MODE` varchar(255),
    `REPETITIVE_START_TIME` time,
    `REPETITIVE_END_TIME` time,
    `FILES_PATH` text,
    `ENABLED_MARK` int,
    `CURRENT_REMIND_TIMES` int,
    `REMIND_TIME` varchar(255),
    `VERIFY_OPINION` text,
    `CREATOR_USER_ID` varchar(255),
    `CREATOR_TIME` datetime,
    `LAST_MODIFY_USER_ID` varchar(255),
    `LAST_MODIFY_TIME` datetime,
    `ROOM_ADDRESS` varchar(255),
    PRIMARY KEY (`ID`)
);

-- OtMeetingSignEntity
CREATE TABLE IF NOT EXISTS `OT_MEETING_SIGN` (
    `ID` varchar(255) NOT NULL,
    `MEETING_ID` varchar(255),
    `USER_ID` varchar(255),
    `ENABLED_MARK` int,
    `CREATOR_USER_ID` varchar(255),
    `CREATOR_TIME` datetime,
    `LAST_MODIFY_USER_ID` varchar(255),
    `LAST_MODIFY_TIME` datetime,
    PRIMARY KEY (`ID`)
);

-- OtMeetingStatisticsDepartmentEntity
CREATE TABLE IF NOT EXISTS `ot_meeting_statistics_department` (
    `F_ID` varchar(255) NOT NULL,
    `F_PARENTID` varchar(255),
    `F_CATEGORY` varchar(255),
    `F_ENCODE` varchar(255),
    `F_FULLNAME` varchar(255),
    `F_MANAGERID` varchar(255),
    `F_PROPERTYJSON` text,
    `F_DESCRIPTION` text,
    `F_SORTCODE` bigint,
    `F_ENABLEDMARK` int,
    `F_CREATORTIME` datetime,
    `F_CREATORUSERID` varchar(255),
    `F_LASTMODIFYTIME` datetime,
    `F_LASTMODIFYUSERID` varchar(255),
    `F_DELETEMARK` int,
    `F_DELETETIME` datetime,
    `F_DELETEUSERID` varchar(255),
    `F_ORGANIZEIDTREE` varchar(255),
    `F_COMPANYID` varchar(255),
    `DUPAN_SORT` int,
    `IMPORTANT_SORT` int,
    PRIMARY KEY (`F_ID`)
);
-- 统计部门：平台种子里公司 1 的部门 337 与其下小组 338(base-2-data.sql)；督办、重点工作列表按 DUPAN_SORT、IMPORTANT_SORT 排部门
INSERT IGNORE INTO `ot_meeting_statistics_department` (`F_ID`, `F_PARENTID`, `F_CATEGORY`, `F_ENCODE`, `F_FULLNAME`, `F_MANAGERID`, `F_SORTCODE`, `F_ENABLEDMARK`, `F_DELETEMARK`, `F_ORGANIZEIDTREE`, `F_COMPANYID`, `DUPAN_SORT`, `IMPORTANT_SORT`) VALUES
('337', '1', 'department', 'BI', 'BI部', 'manager', 1, 1, 0, '100,1,337', '1', 1, 1),
('338', '337', 'department', 'BI01', 'BI一组', 'manager', 2, 1, 0, '100,1,337,338', '1', 2, 2);
