-- McVersionMsgEntity
CREATE TABLE IF NOT EXISTS `mc_version_msg` (
    `ID` varchar(255) NOT NULL,
    `VERSION` varchar(255),
    `CONTENT` text,
    `ENABLED_MARK` varchar(255),
    `SEND_TIME` datetime,
    `SEND_USER_ID` varchar(255),
    `COMPANY_ID` varchar(255),
    `CREATOR_DEPT_ID` varchar(255),
    `DELETE_FLAG` int,
    `DELETE_USER_ID` varchar(255),
    `DELETE_TIME` datetime,
    `CREATOR_USER_ID` varchar(255),
    `CREATOR_TIME` datetime,
    `LAST_MODIFY_USER_ID` varchar(255),
    `LAST_MODIFY_TIME` datetime,
    PRIMARY KEY (`ID`)
);
