-- DemoProductEntity
CREATE TABLE IF NOT EXISTS `demo_product` (
    `ID` varchar(255) NOT NULL,
    `PARENT_ID` varchar(255),
    `COMPANY_ID` varchar(255),
    `PRODUCT_CODE` varchar(255),
    `NAME` varchar(255),
    `TYPE` varchar(255),
    `DESCRIPTION` text,
    `ENABLED_MARK` varchar(255),
    `SORT_CODE` bigint,
    `CREATOR_USER_ID` varchar(255),
    `CREATOR_TIME` datetime,
    `LAST_MODIFY_USER_ID` varchar(255),
    `LAST_MODIFY_TIME` datetime,
    PRIMARY KEY (`ID`)
);

-- DemoProductLogsEntity
CREATE TABLE IF NOT EXISTS `demo_product_logs` (
    `ID` varchar(255) NOT NULL,
    `PRODUCT_ID` varchar(255),
    `PRODUCT_NAME` varchar(255),
    `PRODUCT_CODE` varchar(255),
    `CLIENT_IP` varchar(255),
    `CODE` varchar(255),
    `DESCRIPTION` text,
    `ENABLED_MARK` varchar(255),
    `EXPIRE_TIME` datetime,
    `CREATOR_USER_ID` varchar(255),
    `CREATOR_TIME` datetime,
    `LAST_MODIFY_USER_ID` varchar(255),
    `LAST_MODIFY_TIME` datetime,
    PRIMARY KEY (`ID`)
);
