-- 平台初始数据（每次启动都执行，已有的行不重复插入）
-- 组织：公司 1，其下部门 337（BI部，商机跟进列表列的是其下的人员），部门下的小组 338；
-- 组织树 ORGANIZE_ID_TREE 为自公司起的主键路径，提成核算、商机报备转移按第三级、导入按后两级读取
INSERT IGNORE INTO base_organize (ID, PARENT_ID, CATEGORY, EN_CODE, FULL_NAME, SHORT_NAME, PROPERTY_JSON, ORGANIZE_ID_TREE, MANAGER_ID, ENABLED_MARK, DELETE_MARK, SORT_CODE, CREATOR_TIME) VALUES
('1', '-1', 'company', 'company', '总公司', '总公司', '{"shortName":"总公司"}', '1', NULL, 1, 0, 0, NOW()),
('337', '1', 'department', 'BI', 'BI部', 'BI部', NULL, '1,337', 'manager', 1, 0, 1, NOW()),
('338', '337', 'department', 'BI01', 'BI一组', 'BI一组', NULL, '1,337,338', 'manager', 1, 0, 1, NOW());

-- 用户：管理员（请求头 Authorization: admin）、销售经理 manager 与其下属销售 saler，都在小组 338；
-- 当前用户的公司为所在组织向上最近的公司（总公司 1），部门为所在组织
INSERT IGNORE INTO base_user (ID, ACCOUNT, REAL_NAME, EMAIL, ORGANIZE_ID, MANAGER_ID, ROLE_ID, IS_ADMINISTRATOR, ENABLED_MARK, DELETE_MARK, SORT_CODE, CREATOR_TIME) VALUES
('admin', 'admin', '管理员', 'admin@example.com', '338', NULL, 'oppCompanyManage', 1, 1, 0, 0, NOW()),
('manager', 'manager', '销售经理', 'manager@example.com', '338', NULL, 'salesManager,oppConfirm,ShMaintain', 0, 1, 0, 1, NOW()),
('saler', 'saler', '销售', 'saler@example.com', '338', 'manager', 'salesMan', 0, 1, 0, 2, NOW());

-- 角色（全局）：销售经理、销售人员（CrmConstants 中的角色主键）；商机核实人、公司管理部（线索设置 crm_dictionaries 的
-- confirm、confirmCompany 引用其主键）；售后维修专员（维修单无负责人时按编码 ShMaintain 取）。名称为自拟
INSERT IGNORE INTO base_role (ID, FULL_NAME, EN_CODE, GLOBAL_MARK, ENABLED_MARK, DELETE_MARK, SORT_CODE, CREATOR_TIME) VALUES
('salesManager', '销售经理', 'salesManager', 1, 1, 0, 1, NOW()),
('salesMan', '销售人员', 'salesMan', 1, 1, 0, 2, NOW()),
('oppConfirm', '商机核实人', 'oppConfirm', 1, 1, 0, 3, NOW()),
('oppCompanyManage', '公司管理部', 'oppCompanyManage', 1, 1, 0, 4, NOW()),
('ShMaintain', '售后维修专员', 'ShMaintain', 1, 1, 0, 5, NOW());

-- 用户的角色（与 base_user.ROLE_ID 一致）
INSERT IGNORE INTO base_user_relation (ID, USER_ID, OBJECT_TYPE, OBJECT_ID, SORT_CODE, CREATOR_TIME) VALUES
('admin-oppCompanyManage', 'admin', 'Role', 'oppCompanyManage', 1, NOW()),
('manager-salesManager', 'manager', 'Role', 'salesManager', 1, NOW()),
('manager-oppConfirm', 'manager', 'Role', 'oppConfirm', 2, NOW()),
('manager-ShMaintain', 'manager', 'Role', 'ShMaintain', 3, NOW()),
('saler-salesMan', 'saler', 'Role', 'salesMan', 1, NOW());

-- 行政区划：各省(上级 -1)及每省几个城市(上级为省)，不含区县(代码只读到城市)。主键取行政区划代码的前 2 位(省)/前 4 位(市)，
-- 与地理编码取省市主键的方式相同(JingWeiUtil)；城市只列省会与几个主要城市，PROV_SIMPLE_NAME 为简称
INSERT IGNORE INTO base_province (ID, PARENT_ID, FULL_NAME, EN_CODE, PROV_SIMPLE_NAME, TYPE, SORT_CODE, ENABLED_MARK, DELETE_MARK) VALUES
('11', '-1', '北京市', '11', '北京', '1', 1, 1, 0),
('1101', '11', '北京市', '1101', '北京', '2', 1, 1, 0),
('12', '-1', '天津市', '12', '天津', '1', 2, 1, 0),
('1201', '12', '天津市', '1201', '天津', '2', 1, 1, 0),
('13', '-1', '河北省', '13', '河北', '1', 3, 1, 0),
('1301', '13', '石家庄市', '1301', '石家庄', '2', 1, 1, 0),
('1302', '13', '唐山市', '1302', '唐山', '2', 2, 1, 0),
('1306', '13', '保定市', '1306', '保定', '2', 3, 1, 0),
('14', '-1', '山西省', '14', '山西', '1', 4, 1, 0),
('1401', '14', '太原市', '1401', '太原', '2', 1, 1, 0),
('1402', '14', '大同市', '1402', '大同', '2', 2, 1, 0),
('15', '-1', '内蒙古自治区', '15', '内蒙古', '1', 5, 1, 0),
('1501', '15', '呼和浩特市', '1501', '呼和浩特', '2', 1, 1, 0),
('1502', '15', '包头市', '1502', '包头', '2', 2, 1, 0),
('21', '-1', '辽宁省', '21', '辽宁', '1', 6, 1, 0),
('2101', '21', '沈阳市', '2101', '沈阳', '2', 1, 1, 0),
('2102', '21', '大连市', '2102', '大连', '2', 2, 1, 0),
('22', '-1', '吉林省', '22', '吉林', '1', 7, 1, 0),
('2201', '22', '长春市', '2201', '长春', '2', 1, 1, 0),
('2202', '22', '吉林市', '2202', '吉林', '2', 2, 1, 0),
('23', '-1', '黑龙江省', '23', '黑龙江', '1', 8, 1, 0),
('2301', '23', '哈尔滨市', '2301', '哈尔滨', '2', 1, 1, 0),
('2302', '23', '齐齐哈尔市', '2302', '齐齐哈尔', '2', 2, 1, 0),
('31', '-1', '上海市', '31', '上海', '1', 9, 1, 0),
('3101', '31', '上海市', '3101', '上海', '2', 1, 1, 0),
('32', '-1', '江苏省', '32', '江苏', '1', 10, 1, 0),
('3201', '32', '南京市', '3201', '南京', '2', 1, 1, 0),
('3202', '32', '无锡市', '3202', '无锡', '2', 2, 1, 0),
('3205', '32', '苏州市', '3205', '苏州', '2', 3, 1, 0),
('33', '-1', '浙江省', '33', '浙江', '1', 11, 1, 0),
('3301', '33', '杭州市', '3301', '杭州', '2', 1, 1, 0),
('3302', '33', '宁波市', '3302', '宁波', '2', 2, 1, 0),
('3303', '33', '温州市', '3303', '温州', '2', 3, 1, 0),
('34', '-1', '安徽省', '34', '安徽', '1', 12, 1, 0),
('3401', '34', '合肥市', '3401', '合肥', '2', 1, 1, 0),
('3402', '34', '芜湖市', '3402', '芜湖', '2', 2, 1, 0),
('35', '-1', '福建省', '35', '福建', '1', 13, 1, 0),
('3501', '35', '福州市', '3501', '福州', '2', 1, 1, 0),
('3502', '35', '厦门市', '3502', '厦门', '2', 2, 1, 0),
('36', '-1', '江西省', '36', '江西', '1', 14, 1, 0),
('3601', '36', '南昌市', '3601', '南昌', '2', 1, 1, 0),
('3604', '36', '九江市', '3604', '九江', '2', 2, 1, 0),
('37', '-1', '山东省', '37', '山东', '1', 15, 1, 0),
('3701', '37', '济南市', '3701', '济南', '2', 1, 1, 0),
('3702', '37', '青岛市', '3702', '青岛', '2', 2, 1, 0),
('3706', '37', '烟台市', '3706', '烟台', '2', 3, 1, 0),
('41', '-1', '河南省', '41', '河南', '1', 16, 1, 0),
('4101', '41', '郑州市', '4101', '郑州', '2', 1, 1, 0),
('4103', '41', '洛阳市', '4103', '洛阳', '2', 2, 1, 0),
('42', '-1', '湖北省', '42', '湖北', '1', 17, 1, 0),
('4201', '42', '武汉市', '4201', '武汉', '2', 1, 1, 0),
('4205', '42', '宜昌市', '4205', '宜昌', '2', 2, 1, 0),
('43', '-1', '湖南省', '43', '湖南', '1', 18, 1, 0),
('4301', '43', '长沙市', '4301', '长沙', '2', 1, 1, 0),
('4302', '43', '株洲市', '4302', '株洲', '2', 2, 1, 0),
('44', '-1', '广东省', '44', '广东', '1', 19, 1, 0),
('4401', '44', '广州市', '4401', '广州', '2', 1, 1, 0),
('4403', '44', '深圳市', '4403', '深圳', '2', 2, 1, 0),
('4406', '44', '佛山市', '4406', '佛山', '2', 3, 1, 0),
('45', '-1', '广西壮族自治区', '45', '广西', '1', 20, 1, 0),
('4501', '45', '南宁市', '4501', '南宁', '2', 1, 1, 0),
('4502', '45', '柳州市', '4502', '柳州', '2', 2, 1, 0),
('46', '-1', '海南省', '46', '海南', '1', 21, 1, 0),
('4601', '46', '海口市', '4601', '海口', '2', 1, 1, 0),
('4602', '46', '三亚市', '4602', '三亚', '2', 2, 1, 0),
('50', '-1', '重庆市', '50', '重庆', '1', 22, 1, 0),
('5001', '50', '重庆市', '5001', '重庆', '2', 1, 1, 0),
('51', '-1', '四川省', '51', '四川', '1', 23, 1, 0),
('5101', '51', '成都市', '5101', '成都', '2', 1, 1, 0),
('5107', '51', '绵阳市', '5107', '绵阳', '2', 2, 1, 0),
('52', '-1', '贵州省', '52', '贵州', '1', 24, 1, 0),
('5201', '52', '贵阳市', '5201', '贵阳', '2', 1, 1, 0),
('5203', '52', '遵义市', '5203', '遵义', '2', 2, 1, 0),
('53', '-1', '云南省', '53', '云南', '1', 25, 1, 0),
('5301', '53', '昆明市', '5301', '昆明', '2', 1, 1, 0),
('5303', '53', '曲靖市', '5303', '曲靖', '2', 2, 1, 0),
('54', '-1', '西藏自治区', '54', '西藏', '1', 26, 1, 0),
('5401', '54', '拉萨市', '5401', '拉萨', '2', 1, 1, 0),
('61', '-1', '陕西省', '61', '陕西', '1', 27, 1, 0),
('6101', '61', '西安市', '6101', '西安', '2', 1, 1, 0),
('6103', '61', '宝鸡市', '6103', '宝鸡', '2', 2, 1, 0),
('62', '-1', '甘肃省', '62', '甘肃', '1', 28, 1, 0),
('6201', '62', '兰州市', '6201', '兰州', '2', 1, 1, 0),
('63', '-1', '青海省', '63', '青海', '1', 29, 1, 0),
('6301', '63', '西宁市', '6301', '西宁', '2', 1, 1, 0),
('64', '-1', '宁夏回族自治区', '64', '宁夏', '1', 30, 1, 0),
('6401', '64', '银川市', '6401', '银川', '2', 1, 1, 0),
('65', '-1', '新疆维吾尔自治区', '65', '新疆', '1', 31, 1, 0),
('6501', '65', '乌鲁木齐市', '6501', '乌鲁木齐', '2', 1, 1, 0),
('71', '-1', '台湾省', '71', '台湾', '1', 32, 1, 0),
('81', '-1', '香港特别行政区', '81', '香港', '1', 33, 1, 0),
('82', '-1', '澳门特别行政区', '82', '澳门', '1', 34, 1, 0);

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
