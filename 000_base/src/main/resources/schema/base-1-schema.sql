-- 平台表：用户、组织、角色、岗位、用户关系、数据字典、单据规则、行政区划、菜单、消息模板、站内消息、系统配置、空间、流程、财务对接
CREATE TABLE IF NOT EXISTS base_user (
    ID varchar(50) NOT NULL,
    ACCOUNT varchar(255),
    REAL_NAME varchar(255),
    CODE varchar(255),
    MOBILE_PHONE varchar(255),
    ORGANIZE_ID varchar(50),
    MANAGER_ID varchar(50),
    POSITION_ID varchar(255),
    ROLE_ID varchar(255),
    EMAIL varchar(255),
    GENDER int,
    HEAD_ICON varchar(255),
    UNLOCK_TIME datetime,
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
    MANAGER_ID varchar(50),
    ORGANIZE_ID varchar(50),
    DESCRIPTION varchar(255),
    PROPERTY_JSON text,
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
    START_NUMBER varchar(50),
    THIS_NUMBER int,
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

CREATE TABLE IF NOT EXISTS base_role (
    ID varchar(50) NOT NULL,
    FULL_NAME varchar(255),
    EN_CODE varchar(255),
    TYPE varchar(255),
    GLOBAL_MARK int,
    DESCRIPTION varchar(255),
    ENABLED_MARK int,
    DELETE_MARK int,
    SORT_CODE bigint,
    CREATOR_TIME datetime,
    PRIMARY KEY (ID)
);

CREATE TABLE IF NOT EXISTS base_province (
    ID varchar(50) NOT NULL,
    PARENT_ID varchar(50),
    FULL_NAME varchar(255),
    EN_CODE varchar(255),
    PROV_SIMPLE_NAME varchar(255),
    TYPE varchar(255),
    SORT_CODE bigint,
    ENABLED_MARK int,
    DELETE_MARK int,
    CREATOR_TIME datetime,
    CREATOR_USER_ID varchar(50),
    PRIMARY KEY (ID)
);

CREATE TABLE IF NOT EXISTS base_areagroup (
    ID varchar(50) NOT NULL,
    PARENT_ID varchar(50),
    FULL_NAME varchar(255),
    EN_CODE varchar(255),
    ADDRESS text,
    ORGANIZE_ID text,
    SORT_CODE bigint,
    ENABLED_MARK int,
    DELETE_MARK int,
    CREATOR_TIME datetime,
    CREATOR_USER_ID varchar(50),
    PRIMARY KEY (ID)
);

CREATE TABLE IF NOT EXISTS base_module (
    ID varchar(50) NOT NULL,
    PARENT_ID varchar(50),
    FULL_NAME varchar(255),
    EN_CODE varchar(255),
    CATEGORY varchar(255),
    TYPE int,
    URL_ADDRESS varchar(255),
    SORT_CODE bigint,
    ENABLED_MARK int,
    DELETE_MARK int,
    CREATOR_TIME datetime,
    PRIMARY KEY (ID)
);

CREATE TABLE IF NOT EXISTS base_position (
    ID varchar(50) NOT NULL,
    FULL_NAME varchar(255),
    EN_CODE varchar(255),
    ORGANIZE_ID varchar(50),
    SORT_CODE bigint,
    ENABLED_MARK int,
    DELETE_MARK int,
    CREATOR_TIME datetime,
    PRIMARY KEY (ID)
);

CREATE TABLE IF NOT EXISTS base_user_relation (
    ID varchar(50) NOT NULL,
    USER_ID varchar(50),
    OBJECT_TYPE varchar(255),
    OBJECT_ID varchar(50),
    SORT_CODE bigint,
    CREATOR_TIME datetime,
    CREATOR_USER_ID varchar(50),
    PRIMARY KEY (ID)
);

CREATE TABLE IF NOT EXISTS base_organize_administrator (
    ID varchar(50) NOT NULL,
    USER_ID varchar(50),
    ORGANIZE_ID varchar(50),
    SORT_CODE bigint,
    CREATOR_TIME datetime,
    CREATOR_USER_ID varchar(50),
    PRIMARY KEY (ID)
);

CREATE TABLE IF NOT EXISTS base_organize_relation (
    ID varchar(50) NOT NULL,
    ORGANIZE_ID varchar(50),
    OBJECT_TYPE varchar(255),
    OBJECT_ID varchar(50),
    CREATOR_TIME datetime,
    CREATOR_USER_ID varchar(50),
    PRIMARY KEY (ID)
);

CREATE TABLE IF NOT EXISTS base_syn_third_info (
    ID varchar(50) NOT NULL,
    THIRD_TYPE int,
    DATA_TYPE int,
    SYSTEM_OBJECT_ID varchar(50),
    THIRD_OBJECT_ID varchar(50),
    ENABLED_MARK int,
    DESCRIPTION varchar(255),
    CREATOR_TIME datetime,
    CREATOR_USER_ID varchar(50),
    PRIMARY KEY (ID)
);

CREATE TABLE IF NOT EXISTS flow_engine_template (
    ID varchar(50) NOT NULL,
    FLOW_ID varchar(50),
    FULL_NAME varchar(255),
    COMPANY_ID varchar(50),
    CALL_BACK varchar(255),
    ENABLED_MARK int,
    SORT_CODE bigint,
    CREATOR_TIME datetime,
    PRIMARY KEY (ID)
);

CREATE TABLE IF NOT EXISTS flow_task (
    ID varchar(50) NOT NULL,
    PROCESS_ID varchar(50),
    FLOW_ID varchar(50),
    TEMPLATE_ID varchar(50),
    FULL_NAME varchar(255),
    FLOW_FORM_CONTENT_JSON text,
    STATUS int,
    THIS_STEP_ID varchar(50),
    THIS_STEP varchar(255),
    COMPLETION int,
    START_TIME datetime,
    END_TIME datetime,
    CREATOR_TIME datetime,
    CREATOR_USER_ID varchar(50),
    LAST_MODIFY_TIME datetime,
    LAST_MODIFY_USER_ID varchar(50),
    PRIMARY KEY (ID)
);

CREATE TABLE IF NOT EXISTS flow_task_node (
    ID varchar(50) NOT NULL,
    TASK_ID varchar(50),
    NODE_CODE varchar(255),
    NODE_NAME varchar(255),
    STATE varchar(255),
    COMPLETION int,
    SORT_CODE bigint,
    CREATOR_TIME datetime,
    PRIMARY KEY (ID)
);

CREATE TABLE IF NOT EXISTS flow_task_operator (
    ID varchar(50) NOT NULL,
    TASK_ID varchar(50),
    TASK_NODE_ID varchar(50),
    HANDLE_ID varchar(50),
    HANDLE_STATUS int,
    HANDLE_OPINION varchar(255),
    HANDLE_TIME datetime,
    COMPLETION int,
    STATE varchar(255),
    CREATOR_TIME datetime,
    PRIMARY KEY (ID)
);

CREATE TABLE IF NOT EXISTS ecs_payment_categories (
    ID varchar(50) NOT NULL,
    SOURCE_ID varchar(50),
    SOURCE_NUMBER varchar(255),
    SOURCE_AUDIT_NUMBER varchar(255),
    TITLE varchar(255),
    RECORD_TYPE varchar(255),
    COMPANY_ID varchar(50),
    REIMB_COMPANY varchar(255),
    APPLY_UESR_ID varchar(50),
    PAY_AMOUNT decimal(18,4),
    RCV_ACC_NAME varchar(255),
    BANK_CARD_NO varchar(255),
    BANK_FIRM_CODE varchar(255),
    BANK_ACCOUNT_TYPE varchar(255),
    CREATOR_TIME datetime,
    CREATOR_USER_ID varchar(50),
    PRIMARY KEY (ID)
);
