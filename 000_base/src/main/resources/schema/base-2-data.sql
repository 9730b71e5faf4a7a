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

-- 导入、列表按分类编码或主键读的数据字典（主键同编码，getDicList 按主键、getInfoByEnCode/getDictName 按编码都能取到）；
-- 字典项为导入按名称对应编码所用，代码里看不出取值的用朴素的值（税率编码为百分数的数字，合同状态编码同 ContractEnableMarkEnum）
INSERT IGNORE INTO base_dictionary_type (ID, PARENT_ID, FULL_NAME, EN_CODE, SORT_CODE, ENABLED_MARK, DELETE_MARK) VALUES
('SupplierHave', '-1', '有无', 'SupplierHave', 10, 1, 0),
('SupplierIs', '-1', '是否', 'SupplierIs', 11, 1, 0),
('supplierInvoice', '-1', '发票种类', 'supplierInvoice', 12, 1, 0),
('InvoiceContents', '-1', '发票内容', 'InvoiceContents', 13, 1, 0),
('supplierLevel', '-1', '供应商级别', 'supplierLevel', 14, 1, 0),
('supplierRegisterStatus', '-1', '经营状态', 'supplierRegisterStatus', 15, 1, 0),
('choseType', '-1', '档案类型', 'choseType', 16, 1, 0),
('recordPattern', '-1', '档案形态', 'recordPattern', 17, 1, 0),
('recordStatus', '-1', '档案状态', 'recordStatus', 18, 1, 0),
('secrecyLevel', '-1', '保密级别', 'secrecyLevel', 19, 1, 0),
('relationType', '-1', '关联类型', 'relationType', 20, 1, 0),
('companyName', '-1', '公司名称', 'companyName', 21, 1, 0),
('subitem', '-1', '档案子项状态', 'subitem', 22, 1, 0),
('employState', '-1', '借用状态', 'employState', 23, 1, 0),
('procureInovice', '-1', '采购发票类型', 'procureInovice', 24, 1, 0),
('invoiceRegister', '-1', '发票登记类型', 'invoiceRegister', 25, 1, 0),
('contractRate', '-1', '税率', 'contractRate', 26, 1, 0),
('procurePayment', '-1', '付款形式', 'procurePayment', 27, 1, 0),
('stampType', '-1', '盖章类型', 'stampType', 28, 1, 0),
('managerType', '-1', '管理分类', 'managerType', 29, 1, 0),
('fileClassificationOptions', '-1', '归档分类', 'fileClassificationOptions', 30, 1, 0),
('contractType', '-1', '合同类型', 'contractType', 31, 1, 0),
('industryType', '-1', '行业类型', 'industryType', 32, 1, 0),
('archiveLocation', '-1', '归档位置', 'archiveLocation', 33, 1, 0),
('enableMark', '-1', '合同状态', 'enableMark', 34, 1, 0),
('paymentType', '-1', '款项类型', 'paymentType', 35, 1, 0),
('collectionWay', '-1', '到款方式', 'collectionWay', 36, 1, 0),
('versionMsgEnabledMark', '-1', '版本消息状态', 'versionMsgEnabledMark', 37, 1, 0),
('523060482374910725', '-1', '物料属性', 'materialProperties', 40, 1, 0),
('495138245651205189', '-1', '物料分类', 'MaterialType', 41, 1, 0),
('495138486265842757', '-1', '计量单位', 'MaterialUnit', 42, 1, 0),
('495138354195598405', '-1', '物料品牌', 'MaterialBrand', 43, 1, 0),
('4412014237665252531', '-1', '开票税率', 'invoiceRate', 44, 1, 0),
('4412015332126938291', '-1', '开票类型', 'invoiceType', 45, 1, 0),
('692015224416511749', '-1', '计划类型', 'purchasePlanType', 46, 1, 0);

INSERT IGNORE INTO base_dictionary_data (ID, PARENT_ID, FULL_NAME, EN_CODE, DICTIONARY_TYPE_ID, SORT_CODE, ENABLED_MARK, DELETE_MARK) VALUES
('SupplierHave-1', '-1', '有', '1', 'SupplierHave', 1, 1, 0),
('SupplierHave-0', '-1', '无', '0', 'SupplierHave', 2, 1, 0),
('SupplierIs-1', '-1', '是', '1', 'SupplierIs', 1, 1, 0),
('SupplierIs-0', '-1', '否', '0', 'SupplierIs', 2, 1, 0),
('supplierInvoice-1', '-1', '增值税专用发票', '1', 'supplierInvoice', 1, 1, 0),
('supplierInvoice-2', '-1', '增值税普通发票', '2', 'supplierInvoice', 2, 1, 0),
('InvoiceContents-1', '-1', '货物', '1', 'InvoiceContents', 1, 1, 0),
('InvoiceContents-2', '-1', '服务', '2', 'InvoiceContents', 2, 1, 0),
('supplierLevel-1', '-1', '一级', '1', 'supplierLevel', 1, 1, 0),
('supplierLevel-2', '-1', '二级', '2', 'supplierLevel', 2, 1, 0),
('supplierLevel-3', '-1', '三级', '3', 'supplierLevel', 3, 1, 0),
('supplierRegisterStatus-1', '-1', '存续', '1', 'supplierRegisterStatus', 1, 1, 0),
('supplierRegisterStatus-2', '-1', '注销', '2', 'supplierRegisterStatus', 2, 1, 0),
('choseType-1', '-1', '合同', '1', 'choseType', 1, 1, 0),
('choseType-2', '-1', '证照', '2', 'choseType', 2, 1, 0),
('recordPattern-1', '-1', '纸质', '1', 'recordPattern', 1, 1, 0),
('recordPattern-2', '-1', '电子', '2', 'recordPattern', 2, 1, 0),
('recordStatus-0', '-1', '未归档', 'not Archived', 'recordStatus', 1, 1, 0),
('recordStatus-1', '-1', '已归档', 'Archived', 'recordStatus', 2, 1, 0),
('secrecyLevel-1', '-1', '普通', '1', 'secrecyLevel', 1, 1, 0),
('secrecyLevel-2', '-1', '秘密', '2', 'secrecyLevel', 2, 1, 0),
('relationType-1', '-1', '合同', '1', 'relationType', 1, 1, 0),
('relationType-2', '-1', '项目', '2', 'relationType', 2, 1, 0),
('companyName-1', '-1', '总公司', '1', 'companyName', 1, 1, 0),
('subitem-1', '-1', '在库', '1', 'subitem', 1, 1, 0),
('subitem-2', '-1', '借出', '2', 'subitem', 2, 1, 0),
('employState-1', '-1', '在库', '1', 'employState', 1, 1, 0),
('employState-2', '-1', '借出', '2', 'employState', 2, 1, 0),
('procureInovice-1', '-1', '增值税专用发票', '1', 'procureInovice', 1, 1, 0),
('procureInovice-2', '-1', '增值税普通发票', '2', 'procureInovice', 2, 1, 0),
('invoiceRegister-1', '-1', '增值税专用发票', '1', 'invoiceRegister', 1, 1, 0),
('invoiceRegister-2', '-1', '增值税普通发票', '2', 'invoiceRegister', 2, 1, 0),
('contractRate-13', '-1', '13%', '13', 'contractRate', 1, 1, 0),
('contractRate-6', '-1', '6%', '6', 'contractRate', 2, 1, 0),
('contractRate-3', '-1', '3%', '3', 'contractRate', 3, 1, 0),
('contractRate-0', '-1', '0%', '0', 'contractRate', 4, 1, 0),
('procurePayment-1', '-1', '银行转账', '1', 'procurePayment', 1, 1, 0),
('procurePayment-2', '-1', '承兑汇票', '2', 'procurePayment', 2, 1, 0),
('stampType-1', '-1', '公章', '1', 'stampType', 1, 1, 0),
('stampType-2', '-1', '合同章', '2', 'stampType', 2, 1, 0),
('managerType-1', '-1', '一般管理', 'managerType-1', 'managerType', 1, 1, 0),
('managerType-2', '-1', '重点管理', 'managerType-2', 'managerType', 2, 1, 0),
('fileClassificationOptions-1', '-1', '采购合同', '1', 'fileClassificationOptions', 1, 1, 0),
('fileClassificationOptions-2', '-1', '其他', '2', 'fileClassificationOptions', 2, 1, 0),
('contractType-1', '-1', '销售合同', '1', 'contractType', 1, 1, 0),
('contractType-2', '-1', '服务合同', '2', 'contractType', 2, 1, 0),
('industryType-1', '-1', '医疗', '1', 'industryType', 1, 1, 0),
('industryType-2', '-1', '教育', '2', 'industryType', 2, 1, 0),
('archiveLocation-1', '-1', '档案室', '1', 'archiveLocation', 1, 1, 0),
('enableMark-draft', '-1', '草稿', 'draft', 'enableMark', 1, 1, 0),
('enableMark-improved', '-1', '待完善', 'improved', 'enableMark', 2, 1, 0),
('enableMark-execute', '-1', '执行中', 'execute', 'enableMark', 3, 1, 0),
('enableMark-completed', '-1', '已完成', 'completed', 'enableMark', 4, 1, 0),
('enableMark-voided', '-1', '已作废', 'voided', 'enableMark', 5, 1, 0),
('paymentType-1', '-1', '预付款', '1', 'paymentType', 1, 1, 0),
('paymentType-2', '-1', '进度款', '2', 'paymentType', 2, 1, 0),
('paymentType-3', '-1', '尾款', '3', 'paymentType', 3, 1, 0),
('collectionWay-1', '-1', '银行转账', '1', 'collectionWay', 1, 1, 0),
('collectionWay-2', '-1', '承兑汇票', '2', 'collectionWay', 2, 1, 0),
('versionMsgEnabledMark-0', '-1', '待发送', '0', 'versionMsgEnabledMark', 1, 1, 0),
('versionMsgEnabledMark-1', '-1', '已发送', '1', 'versionMsgEnabledMark', 2, 1, 0),
('assetDepreciationMethod-1', '-1', '年限平均法', '1', 'assetDepreciationMethod', 1, 1, 0),
('assetDepreciationMethod-2', '-1', '工作量法', '2', 'assetDepreciationMethod', 2, 1, 0),
('materialProperties-1', '-1', '自产', '1', '523060482374910725', 1, 1, 0),
('materialProperties-2', '-1', '外购', '2', '523060482374910725', 2, 1, 0),
('MaterialType-1', '-1', '硬件', '1', '495138245651205189', 1, 1, 0),
('MaterialType-2', '-1', '软件', '2', '495138245651205189', 2, 1, 0),
('MaterialUnit-1', '-1', '台', '1', '495138486265842757', 1, 1, 0),
('MaterialUnit-2', '-1', '套', '2', '495138486265842757', 2, 1, 0),
('MaterialBrand-1', '-1', '自有品牌', '1', '495138354195598405', 1, 1, 0),
('MaterialBrand-2', '-1', '其他品牌', '2', '495138354195598405', 2, 1, 0),
-- 合同开票导入存字典项主键、列表按编码取名：这两类的编码同主键
('invoiceRate-13', '-1', '13%', 'invoiceRate-13', '4412014237665252531', 1, 1, 0),
('invoiceRate-6', '-1', '6%', 'invoiceRate-6', '4412014237665252531', 2, 1, 0),
('invoiceType-1', '-1', '增值税专用发票', 'invoiceType-1', '4412015332126938291', 1, 1, 0),
('invoiceType-2', '-1', '增值税普通发票', 'invoiceType-2', '4412015332126938291', 2, 1, 0),
('purchasePlanType-1', '-1', '计划内', '1', '692015224416511749', 1, 1, 0),
('purchasePlanType-0', '-1', '计划外', '0', '692015224416511749', 2, 1, 0);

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
 '您借用的资产 {assetsName}（{assetsCode}）借用日期 {borrowDate}，归还日期 {returnDate}，请及时归还。{informUser} {messageTime}', 1);

-- 系统地址（消息里的链接前缀）
INSERT IGNORE INTO base_sys_config (ID, CATEGORY, KEY_NAME, KEY_VALUE) VALUES
('sysPcUrl', 'SysConfig', 'sysPcUrl', 'http://127.0.0.1:30000'),
('sysMobileUrl', 'SysConfig', 'sysMobileUrl', 'http://127.0.0.1:30000/app'),
('qyhMobileUrl', 'SysConfig', 'qyhMobileUrl', 'http://127.0.0.1:30000/app');

-- 流程模板：业务表单提交所用的流程，及审批后回调的服务（Bean 名）
INSERT IGNORE INTO flow_engine_template (ID, FLOW_ID, FULL_NAME, COMPANY_ID, CALL_BACK, ENABLED_MARK, SORT_CODE, CREATOR_TIME) VALUES
('550287967722159173', '550287967722159173', '销售线索', '1', 'crmClueInfoServiceImpl', 1, 1, NOW()),
('514065616181921861', '514065616181921861', '招投标申请', '1', 'beforeSaleBidServiceImpl', 1, 2, NOW()),
('592699512984774341', '592699512984774341', '项目暂停流程', '1', 'rkProjectStopRecordServiceImpl', 1, 3, NOW()),
('471650562752905285', '471650562752905285', '销售合同申请', '1', 'rkContractVerifyServiceImpl', 1, 4, NOW()),
('698060852829446853', '698060852829446853', '奖金发放批次', '1', 'saleBonusBatchServiceImpl', 1, 5, NOW()),
('694881901143477445', '694881901143477445', '奖金核算', '1', 'oaBonusAuditServiceImpl', 1, 6, NOW());
