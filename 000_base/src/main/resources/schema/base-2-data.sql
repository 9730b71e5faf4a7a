-- 平台初始数据（每次启动都执行，已有的行不重复插入）
-- 管理员（请求头 Authorization: admin）与一个公司
INSERT IGNORE INTO base_organize (ID, PARENT_ID, CATEGORY, EN_CODE, FULL_NAME, SHORT_NAME, PROPERTY_JSON, ORGANIZE_ID_TREE, ENABLED_MARK, DELETE_MARK, SORT_CODE, CREATOR_TIME)
VALUES ('1', '-1', 'company', 'company', '总公司', '总公司', '{"shortName":"总公司"}', '1', 1, 0, 0, NOW());

INSERT IGNORE INTO base_user (ID, ACCOUNT, REAL_NAME, EMAIL, ORGANIZE_ID, ROLE_ID, IS_ADMINISTRATOR, ENABLED_MARK, DELETE_MARK, SORT_CODE, CREATOR_TIME)
VALUES ('admin', 'admin', '管理员', 'admin@example.com', '1', '', 1, 1, 0, 0, NOW());

-- 固定资产用到的数据字典分类与字典项
INSERT IGNORE INTO base_dictionary_type (ID, PARENT_ID, FULL_NAME, EN_CODE, SORT_CODE, ENABLED_MARK, DELETE_MARK) VALUES
('450560306494573189', '-1', '使用权限', 'assetAccess', 1, 1, 0),
('505009878008333125', '-1', '资产分类', 'assetSort', 2, 1, 0),
('442696110528536901', '-1', '入账信息', 'assetEnabledMark', 3, 1, 0),
('assetPurpose', '-1', '用途', 'assetPurpose', 4, 1, 0),
('assetDepreciationMethod', '-1', '折旧方式', 'assetDepreciationMethod', 5, 1, 0),
('assetExpenditureSource', '-1', '开支方式', 'assetExpenditureSource', 6, 1, 0),
('inventoryWay', '-1', '盘点方式', 'inventoryWay', 7, 1, 0);

INSERT IGNORE INTO base_dictionary_data (ID, PARENT_ID, FULL_NAME, EN_CODE, DICTIONARY_TYPE_ID, SORT_CODE, ENABLED_MARK, DELETE_MARK) VALUES
('assetSort-S01', '-1', '账内资产', 'S01', '505009878008333125', 1, 1, 0),
('assetSort-S02', '-1', '低值易耗', 'S02', '505009878008333125', 2, 1, 0),
('assetSort-S03', '-1', '账外资产', 'S03', '505009878008333125', 3, 1, 0),
('assetEnabledMark-010', '-1', '待用', '010', '442696110528536901', 1, 1, 0),
('assetEnabledMark-020', '-1', '在用', '020', '442696110528536901', 2, 1, 0),
('assetEnabledMark-021', '-1', '借用中', '021', '442696110528536901', 3, 1, 0),
('assetEnabledMark-030', '-1', '停用', '030', '442696110528536901', 4, 1, 0),
('assetEnabledMark-040', '-1', '盘亏', '040', '442696110528536901', 5, 1, 0),
('assetEnabledMark-050', '-1', '预报废', '050', '442696110528536901', 6, 1, 0),
('assetEnabledMark-060', '-1', '报废', '060', '442696110528536901', 7, 1, 0),
('assetEnabledMark-070', '-1', '投放', '070', '442696110528536901', 8, 1, 0),
('assetEnabledMark-080', '-1', '试用', '080', '442696110528536901', 9, 1, 0),
('assetEnabledMark-090', '-1', '库存', '090', '442696110528536901', 10, 1, 0);

-- 单据规则（流水号 = 起始流水号 + 当前序号，当前序号 -1 表示尚未发号）
INSERT IGNORE INTO base_bill_rule (ID, FULL_NAME, EN_CODE, PREFIX, DATE_FORMAT, DIGIT, START_NUMBER, THIS_NUMBER) VALUES
('FixedAssets', '固定资产编码', 'FixedAssets', 'ZC', 'yyyyMMdd', 4, '1', -1),
('FixedAssetsOrder', '资产盘点计划编码', 'FixedAssetsOrder', 'PD', 'yyyyMMdd', 4, '1', -1),
('InvoiceCode', '发票编号', 'InvoiceCode', 'FP', 'yyyyMMdd', 4, '1', -1),
('Other', '其他编号', 'Other', 'QT', 'yyyyMMdd', 4, '1', -1),
('PurchaseApply', '采购申请编号', 'PurchaseApply', 'CS', 'yyyyMMdd', 4, '1', -1),
('SupplierEvaluationForm', '供应商评价编号', 'SupplierEvaluationForm', 'GP', 'yyyyMMdd', 4, '1', -1),
('changeCode', '变更编号', 'changeCode', 'BG', 'yyyyMMdd', 4, '1', -1),
('checkCode', '核销编号', 'checkCode', 'HX', 'yyyyMMdd', 4, '1', -1),
('confirmIncomeNumber', '收入确认编号', 'confirmIncomeNumber', 'SR', 'yyyyMMdd', 4, '1', -1),
('miJianContractApply', '密件合同申请编号', 'miJianContractApply', 'MJ', 'yyyyMMdd', 4, '1', -1),
('paymentCode', '付款编号', 'paymentCode', 'FK', 'yyyyMMdd', 4, '1', -1),
('procureCode', '采购合同编号', 'procureCode', 'CG', 'yyyyMMdd', 4, '1', -1),
('1procureCode', '采购合同编号(总公司)', '1procureCode', 'CG', 'yyyyMMdd', 4, '1', -1),
('1PlanCode', '回款计划编号(总公司)', '1PlanCode', 'HK', 'yyyyMMdd', 4, '1', -1),
('crmProductCompany', '总公司产品编码', 'company', 'CP', '', 4, '1', -1),
('ScientificResearchProject', '科研项目编号', 'ScientificResearchProject', 'KY', 'yyyyMMdd', 4, '1', -1),
('DevelopmentProject', '研发项目编号', 'DevelopmentProject', 'YF', 'yyyyMMdd', 4, '1', -1),
('ManageProject', '管理项目编号', 'ManageProject', 'GL', 'yyyyMMdd', 4, '1', -1),
('mj_Business', '项目报备商机编号', 'mj_Business', 'SJ', 'yyyyMMdd', 4, '1', -1);

-- 消息模板（{参数名} 发送时换成参数值）
INSERT IGNORE INTO base_message_template (ID, FULL_NAME, EN_CODE, TITLE, CONTENT, ENABLED_MARK) VALUES
('self_inventory_notification', '资产自盘通知', 'self_inventory_notification', '{title}', '{desc}：{content}', 1),
('borrow_return_notification', '借用资产归还通知', 'borrow_return_notification', '{title}',
 '您借用的资产 {assetsName}（{assetsCode}）借用日期 {borrowDate}，归还日期 {returnDate}，请及时归还。{informUser} {messageTime}', 1),
-- 定时任务所发的消息（模板正文代码中看不到，取标题、内容两个参数）
('noticeUploadAttachmentTemplate', '未上传合同附件', 'noticeUploadAttachmentTemplate', '{title}', '{content}', 1),
('noticeReturnPlanTemplate', '未到款提醒', 'noticeReturnPlanTemplate', '{title}', '{content}', 1),
('projectAuthorization', '项目授权消息提醒', 'projectAuthorization', '{title}', '{content}', 1),
('contractReturnPlanTemplate', '回款跟进提醒', 'contractReturnPlanTemplate', '{title}', '{content}', 1),
('opportunityPushTemplate', '给领导商机提报推送', 'opportunityPushTemplate', '{title}', '{content}', 1),
('opportunityPushToSalerFollowTemplate', '提醒销售跟进商机', 'opportunityPushToSalerFollowTemplate', '{title}', '{content}', 1),
('reportingFollowWarnTemplate', '商机报备跟进提醒', 'reportingFollowWarnTemplate', '{title}', '{content}', 1),
('AfterSalesQuestionMsgTemplate', '售后问题定时提醒', 'AfterSalesQuestionMsgTemplate', '{title}', '{content}', 1),
('AfterSalesQuestionSimpleMsgTemplate', '售后问题提醒', 'AfterSalesQuestionSimpleMsgTemplate', '{title}', '{content}', 1),
('maintainMessageAll', '维修单提醒', 'maintainMessageAll', '{title}', '{content}', 1),
('afterSalesOrder', '售后工单', 'afterSalesOrder', '{title}', '{content}', 1),
('marketLog', '交付日志', 'marketLog', '{title}', '{content}', 1),
('MeetingMessageTemplate', '会议提醒', 'MeetingMessageTemplate', '{title}', '{content}', 1),
('groupMeetingNew', '集团例会消息提醒', 'groupMeetingNew', '{title}', '{content}', 1);

-- 系统地址（消息里的链接前缀）
INSERT IGNORE INTO base_sys_config (ID, CATEGORY, KEY_NAME, KEY_VALUE) VALUES
('sysPcUrl', 'SysConfig', 'sysPcUrl', 'http://127.0.0.1:30000'),
('sysMobileUrl', 'SysConfig', 'sysMobileUrl', 'http://127.0.0.1:30000/app'),
('qyhMobileUrl', 'SysConfig', 'qyhMobileUrl', 'http://127.0.0.1:30000/app');

-- 流程模板：业务表单提交所用的流程，及审批后回调的服务（Bean 名，引擎调用其 updateEnableMarkById）；表单没有回调时回调为空
-- 计划外采购申请的流程主键由表单传入，代码里没有，取 unplannedPurchaseApply
INSERT IGNORE INTO flow_engine_template (ID, FLOW_ID, FULL_NAME, COMPANY_ID, CALL_BACK, ENABLED_MARK, SORT_CODE, CREATOR_TIME) VALUES
('550287967722159173', '550287967722159173', '销售线索', '1', 'crmClueInfoServiceImpl', 1, 1, NOW()),
('514065616181921861', '514065616181921861', '招投标申请', '1', 'beforeSaleBidServiceImpl', 1, 2, NOW()),
('592699512984774341', '592699512984774341', '项目暂停流程', '1', 'rkProjectStopRecordServiceImpl', 1, 3, NOW()),
('471650562752905285', '471650562752905285', '销售合同申请', '1', 'rkContractVerifyServiceImpl', 1, 4, NOW()),
('698060852829446853', '698060852829446853', '奖金发放批次', '1', 'saleBonusGrantServiceImpl', 1, 5, NOW()),
('694881901143477445', '694881901143477445', '奖金核算', '1', 'oaSaleBonusAuditServiceImpl', 1, 6, NOW()),
('629288566903631941', '629288566903631941', '科研论证', '1', 'crmResearchDemonstrationServiceImpl', 1, 7, NOW()),
('417694658919943365', '417694658919943365', '客户审核', '1', 'crmCustomerVerifyServiceImpl', 1, 8, NOW()),
('361860553754283269', '361860553754283269', '客户信息', '1', 'crmCustomerServiceImpl', 1, 9, NOW()),
('491521850468364869', '491521850468364869', '客户拜访', '1', 'visitCustomerServiceImpl', 1, 10, NOW()),
('686207578077660357', '686207578077660357', '售后问题', '1', 'afterSalesQuestionServiceImpl', 1, 11, NOW()),
('489036358656984133', '489036358656984133', '供应商', '1', 'supplierServiceImpl', 1, 12, NOW()),
('509621384276619909', '509621384276619909', '项目开工', '1', 'rkProjectStartServiceImpl', 1, 13, NOW()),
('501643745805160261', '501643745805160261', '采购合同终止', '1', 'rkProcureTerminationServiceImpl', 1, 14, NOW()),
('694469487906291973', '694469487906291973', '项目实施开工申请', '1', 'oaProjectPlanApplyServiceImpl', 1, 15, NOW()),
('496228014200196613', '496228014200196613', '采购申请', '1', 'rkPurchaseApplyServiceImpl', 1, 16, NOW()),
('496225111603593797', '496225111603593797', '付款核销', '1', 'rkPaymentCheckServiceImpl', 1, 17, NOW()),
('unplannedPurchaseApply', 'unplannedPurchaseApply', '计划外采购申请', '1', 'rkUnplannedPurchaseApplyServiceImpl', 1, 18, NOW()),
('496597110595178693', '496597110595178693', '采购发票', '1', 'rkProcureInvoiceServiceImpl', 1, 19, NOW()),
('484638330001034437', '484638330001034437', '采购合同', '1', 'rkContractProcureServiceImpl', 1, 20, NOW()),
('499198694076388869', '499198694076388869', '采购合同变更', '1', 'rkProcureChangeServiceImpl', 1, 21, NOW()),
('492250667344205317', '492250667344205317', '采购付款', '1', 'rkProcurePaymentServiceImpl', 1, 22, NOW()),
('499968591009941957', '499968591009941957', '采购申请明细', '1', 'rkpurchaseapplydetaillistServiceImpl', 1, 23, NOW()),
('501391198511122565', '501391198511122565', '采购合同作废', '1', 'rkProcureCancelServiceImpl', 1, 24, NOW()),
('501646177666813765', '501646177666813765', '采购合同中止', '1', 'rkProcureBreakServiceImpl', 1, 25, NOW()),
('507448943886471365', '507448943886471365', '供应商变更', '1', NULL, 1, 26, NOW()),
('487575954290377221', '487575954290377221', '供应商评价', '1', NULL, 1, 27, NOW()),
('581480104639611141', '581480104639611141', '项目授权', '1', NULL, 1, 28, NOW()),
('518061630219625861', '518061630219625861', '科研项目', '1', NULL, 1, 29, NOW()),
('519130115204982277', '519130115204982277', '研发项目', '1', NULL, 1, 30, NOW()),
('574933311277814085', '574933311277814085', '试点项目', '1', NULL, 1, 31, NOW()),
('603113673300378245', '603113673300378245', '创新工作项', '1', NULL, 1, 32, NOW()),
('704283864704490757', '704283864704490757', '丢单说明', '1', NULL, 1, 33, NOW());
