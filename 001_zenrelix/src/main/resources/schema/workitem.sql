-- CrmLicenseEntity
CREATE TABLE IF NOT EXISTS `crm_license` (
    `ID` varchar(255) NOT NULL,
    `NAME` varchar(255),
    `TYPE` varchar(255),
    `MACHINE_CODE` varchar(255),
    `START_DATETIME` datetime,
    `END_DATETIME` datetime,
    `DESCRIPTION` text,
    `CREATOR_USER_ID` varchar(255),
    `CREATOR_TIME` datetime,
    `LAST_MODIFY_USER_ID` varchar(255),
    `LAST_MODIFY_TIME` datetime,
    PRIMARY KEY (`ID`)
);

-- CrmWorkitemEntity
CREATE TABLE IF NOT EXISTS `crm_workitem` (
    `ID` varchar(255) NOT NULL,
    `PARENT_ID` varchar(255),
    `PROJECT_ID` varchar(255),
    `PRODUCT_ID` varchar(255),
    `PRODUCT_COMPANY_ID` varchar(255),
    `USER_COMPANY_ID` varchar(255),
    `NAME` varchar(255),
    `ENABLED_MARK` varchar(255),
    `PRIORITY` varchar(255),
    `PERSON_IN_CHARGE` varchar(255),
    `DESCRIPTION` text,
    `TYPE` varchar(255),
    `BUG_CATEGORY` varchar(255),
    `START_DATE` datetime,
    `END_DATE` datetime,
    `ACTUAL_START_DATE` datetime,
    `ACTUAL_END_DATE` datetime,
    `WORK_HOURS` double,
    `OVERDUE_TIME` varchar(255),
    `FILE_PATH` text,
    `SOURCE` varchar(255),
    `SOURCE_CODE` varchar(255),
    `WORK_BIG_CATAGORY` varchar(255),
    `PROPOSE_USER_ID` varchar(255),
    `PROPOSE_USER_DEPARTMENT` varchar(255),
    `COORDINATE_USER_ID` varchar(255),
    `ACCEPTANCE_USER_ID` varchar(255),
    `JUMP_QUEUE` varchar(255),
    `CURRENT_PRODUCT_VERSION_ID` varchar(255),
    `CURRENT_PRODUCT_VERSION_NAME` varchar(255),
    `EFFECT_PRODUCT_VERSION_ID` varchar(255),
    `EFFECT_PRODUCT_VERSION_NAME` varchar(255),
    `QUESTION_CODE` varchar(255),
    `PROJECT_QUESTION_ID` varchar(255),
    `AFTER_SALES_QUESTION_ID` varchar(255),
    `EVALUATE_GRADE` varchar(255),
    `EVALUATE_DESCRIPTION` text,
    `PRODUCT_HEAD` varchar(255),
    `EXPLOIT_HEAD` varchar(255),
    `TEST_HEAD` varchar(255),
    `CREATOR_USER_ID` varchar(255),
    `CREATOR_TIME` datetime,
    `LAST_MODIFY_USER_ID` varchar(255),
    `LAST_MODIFY_TIME` datetime,
    PRIMARY KEY (`ID`)
);

-- CrmWorkitemInnovateEntity
CREATE TABLE IF NOT EXISTS `crm_workitem_innovate` (
    `ID` varchar(255) NOT NULL,
    `NAME` varchar(255),
    `DESCRIPTION` text,
    `FILES` text,
    `CREATOR_USER_ID` varchar(255),
    `CREATOR_TIME` datetime,
    `LAST_MODIFY_USER_ID` varchar(255),
    `LAST_MODIFY_TIME` datetime,
    PRIMARY KEY (`ID`)
);

-- CrmWorkitemLogsEntity
CREATE TABLE IF NOT EXISTS `crm_workitem_logs` (
    `ID` varchar(255) NOT NULL,
    `WORKITEM_ID` varchar(255),
    `COMMENT` varchar(255),
    `DESCRIPTION` text,
    `CREATOR_USER_ID` varchar(255),
    `CREATOR_TIME` datetime,
    `LAST_MODIFY_USER_ID` varchar(255),
    `LAST_MODIFY_TIME` datetime,
    `OPRATER_TYPE` varchar(255),
    `FILE_PATH` text,
    `PICTURE` varchar(255),
    `NOTICE_USER` varchar(255),
    `DELETE_MARK` int,
    `DELETE_USER_ID` varchar(255),
    `DELETE_TIME` datetime,
    PRIMARY KEY (`ID`)
);

-- CrmWorkitemReviewEntity
CREATE TABLE IF NOT EXISTS `crm_workitem_review` (
    `ID` varchar(255) NOT NULL,
    `NAME` varchar(255),
    `TYPE` varchar(255),
    `REVIEWED_USER` varchar(255),
    `REVIEW_USERS` varchar(255),
    `DESCRIPTION` text,
    `FILES` text,
    `CREATOR_USER_ID` varchar(255),
    `CREATOR_TIME` datetime,
    `LAST_MODIFY_USER_ID` varchar(255),
    `LAST_MODIFY_TIME` datetime,
    PRIMARY KEY (`ID`)
);
