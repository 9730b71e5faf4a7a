-- 平台表：用户、组织、数据字典、单据规则、消息模板、站内消息、系统配置、空间
CREATE TABLE IF NOT EXISTS base_user (
    ID varchar(50) NOT NULL,
    ACCOUNT varchar(255),
    REAL_NAME varchar(255),
    MOBILE_PHONE varchar(255),
    ORGANIZE_ID varchar(50),
    MANAGER_ID varchar(50),
    IS_ADMINISTRATOR int,
    ENABLED_MARK int,
    DELETE_MARK int,
    SORT_CODE bigint,
    CREATOR_TIME datetime,
    CREATOR_USER_ID varchar(50),
    PRIMARY KEY (ID)
);

CREATE TABLE IF NOT EXISTS base_organize (
    ID varchar(50) NOT NULL,
    PARENT_ID varchar(50),
    CATEGORY varchar(50),
    EN_CODE varchar(255),
    FULL_NAME varchar(255),
    SHORT_NAME varchar(255),
    ORGANIZE_ID_TREE text,
    ENABLED_MARK int,
    DELETE_MARK int,
    SORT_CODE bigint,
    CREATOR_TIME datetime,
    PRIMARY KEY (ID)
);

CREATE TABLE IF NOT EXISTS base_dictionary_type (
    ID varchar(50) NOT NULL,
    PARENT_ID varchar(50),
    FULL_NAME varchar(255),
    EN_CODE varchar(255),
    SORT_CODE bigint,
    ENABLED_MARK int,
    DELETE_MARK int,
    PRIMARY KEY (ID)
);

CREATE TABLE IF NOT EXISTS base_dictionary_data (
    ID varchar(50) NOT NULL,
    PARENT_ID varchar(50),
    FULL_NAME varchar(255),
    EN_CODE varchar(255),
    DICTIONARY_TYPE_ID varchar(50),
    DESCRIPTION varchar(255),
    SORT_CODE bigint,
    ENABLED_MARK int,
    DELETE_MARK int,
    CREATOR_USER_ID varchar(50),
    PRIMARY KEY (ID)
);

CREATE TABLE IF NOT EXISTS base_bill_rule (
    ID varchar(50) NOT NULL,
    FULL_NAME varchar(255),
    EN_CODE varchar(255),
    PREFIX varchar(255),
    DATE_FORMAT varchar(50),
    DIGIT int,
    START_NUMBER bigint,
    THIS_NUMBER bigint,
    OUTPUT_NUMBER varchar(255),
    PRIMARY KEY (ID)
);

CREATE TABLE IF NOT EXISTS base_message_template (
    ID varchar(50) NOT NULL,
    FULL_NAME varchar(255),
    EN_CODE varchar(255),
    TITLE varchar(255),
    CONTENT text,
    ENABLED_MARK int,
    PRIMARY KEY (ID)
);

CREATE TABLE IF NOT EXISTS base_message (
    ID varchar(50) NOT NULL,
    TASK_CODE varchar(255),
    SEND_CODE varchar(255),
    TITLE varchar(255),
    BODY_TEXT text,
    TERM_TYPE varchar(50),
    PC_URL varchar(1000),
    APP_URL varchar(1000),
    TO_USER_ID varchar(50),
    IS_READ int,
    CREATOR_TIME datetime,
    CREATOR_USER_ID varchar(50),
    PRIMARY KEY (ID)
);

CREATE TABLE IF NOT EXISTS base_sys_config (
    ID varchar(50) NOT NULL,
    CATEGORY varchar(255),
    KEY_NAME varchar(255),
    KEY_VALUE text,
    PRIMARY KEY (ID)
);

CREATE TABLE IF NOT EXISTS bas_space (
    ID varchar(50) NOT NULL,
    PARENT_ID varchar(50),
    SPACE_NAME varchar(255),
    COMPANY_ID varchar(50),
    DELETE_MARK int,
    CREATOR_TIME datetime,
    CREATOR_USER_ID varchar(50),
    PRIMARY KEY (ID)
);
