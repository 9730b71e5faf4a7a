/*
 * Serves the customer REST endpoints under /api/crm/CrmCustomer. It lists customers and adds
 * display data to each row, finds customers near a coordinate, and creates, updates, marks and
 * deletes customers together with their contacts and workflow tasks. It also covers Excel template
 * download, import preview and import, and Excel export, plus duplicate checks, coordinate
 * backfills and user area-authorization listings. The only fields are injected services, so calls
 * share no request state beyond the database and one cache. In that cache, list and Export keep
 * each company's OrganizeEntity under "redis:company:" plus the company id in tenMinutesCacheSpace
 * for 600 seconds. The import flow needs ImportPreview to fetch and parse an uploaded file before
 * ImportData receives the rows it returned.
 */
package com.zenrelix.crm.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.pinyin.PinyinUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.zenrelix.common.annotation.NotCheckLogin;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.CacheUtil;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.ExcelUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.crm.entity.CrmClueInfoEntity;
import com.zenrelix.crm.entity.CrmCustomerCompanyRelationEntity;
import com.zenrelix.crm.entity.CrmCustomerContactsEntity;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmCustomerMyEntity;
import com.zenrelix.crm.entity.CrmCustomerUserRelationEntity;
import com.zenrelix.crm.entity.CrmFollowInformationEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.entity.CrmProductRelationEntity;
import com.zenrelix.crm.entity.UserListVoExtendUserEntity;
import com.zenrelix.crm.model.authorizeaddress.PaginationUserAddress;
import com.zenrelix.crm.model.authorizeaddress.UserListVOAddress;
import com.zenrelix.crm.model.crm_sales_chance.CrmFollowInformationModel;
import com.zenrelix.crm.model.crmcustomer.CrmCustomerCrForm;
import com.zenrelix.crm.model.crmcustomer.CrmCustomerInfoVO;
import com.zenrelix.crm.model.crmcustomer.CrmCustomerListVO;
import com.zenrelix.crm.model.crmcustomer.CrmCustomerPagination;
import com.zenrelix.crm.model.crmcustomer.CrmCustomerPaginationExportModel;
import com.zenrelix.crm.model.crmcustomer.CrmCustomerUpForm;
import com.zenrelix.crm.model.crmcustomer.CustomerExportVO;
import com.zenrelix.crm.model.crmcustomer.CustomerImportVO;
import com.zenrelix.crm.model.crmcustomercontacts.CrmCustomerContactsCrForm;
import com.zenrelix.crm.model.crmcustomercontacts.CrmCustomerContactsInfoVO;
import com.zenrelix.crm.service.CrmClueInfoService;
import com.zenrelix.crm.service.CrmCustomerCompanyRelationService;
import com.zenrelix.crm.service.CrmCustomerContactsService;
import com.zenrelix.crm.service.CrmCustomerMyService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmCustomerUserRelationService;
import com.zenrelix.crm.service.CrmFollowInformationService;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.service.CrmProductRelationService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.crm.util.CrmClueStateEnum;
import com.zenrelix.crm.util.CrmConstants;
import com.zenrelix.crm.util.LngAndLatUtil;
import com.zenrelix.crm.util.SelectValues;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.base.service.ProvinceService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.model.organize.OrganizeCrModel;
import com.zenrelix.system.permission.model.user.page.PaginationUser;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.AMapUtils;
import com.zenrelix.utils.ParamAddress;
import com.zenrelix.visit.address.AdInfo;
import com.zenrelix.visit.entity.RkProjectReportingEntity;
import com.zenrelix.visit.service.RkProjectReportingService;
import com.zenrelix.visit.utils.JingWeiUtil;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.util.FlowUtil;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "客户表", value = "crm")
@RestController
@RequestMapping("/api/crm/CrmCustomer")
public class CrmCustomerController {
    private static final Logger log = LoggerFactory.getLogger(CrmCustomerController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private CrmCustomerContactsService crmCustomerContactsService;
    @Autowired
    private ProvinceService provinceService;
    @Autowired
    private CrmFollowInformationService crmFollowInformationService;
    @Autowired
    private CrmCustomerUserRelationController crmCustomerUserRelationController;
    @Autowired
    private SelectValues selectValues;
    @Autowired
    private CrmCustomerUserRelationService crmCustomerUserRelationService;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;
    @Autowired
    private CrmProductService crmProductService;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private CrmProductRelationService crmProductRelationService;
    @Autowired
    private CrmCustomerCompanyRelationService crmCustomerCompanyRelationService;
    /**
     * Holds OrganizeEntity values per company id, so list and Export call organizeService only on
     * a cache miss inside the 600-second window.
     */
    @Autowired
    private CacheUtil cacheUtil;

    @Autowired
    private UserService userService;

    @Autowired
    private UserRelationService userRelationService;
    @Autowired
    private CrmCustomerMyService crmCustomerMyService;
    @Autowired
    private RkProjectReportingService rkProjectReportingService;
    @Autowired
    private CrmClueInfoService crmClueInfoService;
    @Autowired
    private DictionaryDataService dictionaryDataService;
    /**
     * Geocodes a customer's name on create and update. The result is read as a comma-separated
     * pair, with longitude first and latitude second.
     */
    @Autowired
    private AMapUtils aMapUtils;


    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmCustomerPagination crmCustomerPagination) throws IOException {
        UserInfo userInfo = userProvider.get();
        // Placeholder only; one of the two branches below always replaces it.
        List<CrmCustomerEntity> list = CollectionUtil.list(false);
        // The SQL-based query runs only when source equals "app" and no creator user id is given.
        // Every other request, including source "app" with a creator id, uses getList.
        if (StrUtil.isNotEmpty(crmCustomerPagination.getSource()) && StrUtil.equals(crmCustomerPagination.getSource(), "app") &&
                ObjectUtil.isEmpty(crmCustomerPagination.getCreatorUserId())) {
            list = crmCustomerService.getListBySql(crmCustomerPagination);
        } else {

            list = crmCustomerService.getList(crmCustomerPagination);
        }
        List<CrmCustomerListVO> listVO = JsonUtil.getJsonToList(list, CrmCustomerListVO.class);
        // Collects the customer ids the current user follows, so the loop can flag each row with
        // one contains check.
        List<CrmCustomerUserRelationEntity> listAttention = crmCustomerUserRelationService.list(Wrappers.<CrmCustomerUserRelationEntity>lambdaQuery().eq(CrmCustomerUserRelationEntity::getUserId, userInfo.getUserId()));
        List<String> ids = listAttention.stream().map(CrmCustomerUserRelationEntity::getCustomerId).collect(Collectors.toList());
        //我的客户操作
        List<CrmCustomerMyEntity> listByUserId = crmCustomerMyService.getListByUserId(userInfo.getUserId());
        Set<String> collect2 = listByUserId.stream().map(CrmCustomerMyEntity::getCustomerId).collect(Collectors.toSet());
        // Collectors.toMap throws IllegalStateException if the user has two rows for the same
        // customer id. It throws NullPointerException if any customerType is null, and either
        // exception fails the whole listing.
        Map<String, Integer> collect3 = listByUserId.stream().collect(Collectors.toMap(CrmCustomerMyEntity::getCustomerId, CrmCustomerMyEntity::getCustomerType));

        // Holds the user's subordinate ids. Each row copies them into a new list before retainAll,
        // so this list itself is never narrowed.
        List<String> unmodifiableList = userInfo.getSubordinateIds();
        // Declared outside the loop and reassigned on every row that has an address or grade, so
        // no value carries over meaningfully between rows.
        List<String> addressList = null;
        DictionaryDataEntity dictData = null;
        for (CrmCustomerListVO vo : listVO) {
            vo.setAddressName(baseDataUtil.provinceData(vo.getAddress()));
            //获取区县名称
            if (StringUtils.isNotEmpty(vo.getAddress())) {
                // The address is a JSON array of region codes. A short name is looked up only when
                // there are at least two codes, using the second one; for ["A","B","C"],
                // provinceService.getInfo("B") supplies provSimpleName.
                addressList = JSON.parseArray(vo.getAddress(), String.class);
                if (addressList.size() > 1)
                    vo.setProvSimpleName(provinceService.getInfo(addressList.get(1)).getProvSimpleName());
            }
            vo.setConduct(baseDataUtil.getDictName(vo.getConduct(), "EnterpriseNature"));
            vo.setGradeCode(vo.getGrade());
            //查询字典表enCode
            if (StringUtils.isNotEmpty(vo.getGrade())) {
                // The grade id is also a dictionary data id, and its enCode is copied only when
                // that record exists.
                dictData = dictionaryDataService.getInfo(vo.getGrade());
                if (null != dictData) {
                    vo.setGradeEnCode(dictData.getEnCode());
                }
            }

            vo.setGrade(baseDataUtil.getDictName(vo.getGrade(), "CustomerGrade"));
            vo.setType(baseDataUtil.getDictName(vo.getType(), "CustomerType"));
            // 判断是否已经关注该客户
            if (ids.contains(vo.getId())) {
                vo.setFlagAttention("true");
            }
            // 是否我的客户
            if (collect2.contains(vo.getId())) {
                vo.setMyCustomer(1);
                // myCustomerType is set only when the user's record for this customer carries a
                // type. myCustomer itself is 1 or 0 purely by membership.
                if (CollectionUtil.isNotEmpty(collect3) && ObjectUtil.isNotNull(collect3.get(vo.getId()))) {
                    vo.setMyCustomerType(collect3.get(vo.getId()));
                }

            } else {
                vo.setMyCustomer(0);
            }
            // 获取下属关注
            if (!ObjectUtil.isEmpty(crmCustomerPagination.getSuboId())) {
                List<String> sboIds = new ArrayList<>();
                sboIds.addAll(unmodifiableList);
                List<CrmCustomerUserRelationEntity> list1 = crmCustomerUserRelationService.list(Wrappers.<CrmCustomerUserRelationEntity>lambdaQuery().eq(CrmCustomerUserRelationEntity::getCustomerId, vo.getId()));
                List<String> listUserIds = list1.stream().map(CrmCustomerUserRelationEntity::getUserId).collect(Collectors.toList());
                sboIds.retainAll(listUserIds);
                StringBuilder stringBuilder = new StringBuilder();
                // Joins the display names with commas and no trailing separator. Two ids x, y give
                // "X,Y", and an empty intersection gives "".
                for (int i = 0; i < sboIds.size(); i++) {
                    if (i != sboIds.size() - 1) {
                        stringBuilder.append(baseDataUtil.userSelectValue(sboIds.get(i)));
                        stringBuilder.append(",");
                    } else {
                        stringBuilder.append(baseDataUtil.userSelectValue(sboIds.get(i)));
                    }
                }
                vo.setShowAttentionUserId(stringBuilder.toString());
            }
            //根据客户id获取产品id集合
            List<CrmProductRelationEntity> crmProductRelationlist = crmProductRelationService.list(Wrappers.<CrmProductRelationEntity>lambdaQuery().eq(CrmProductRelationEntity::getCustomerId, vo.getId()));

            if (!ObjectUtil.isEmpty(crmProductRelationlist)) {

                //获取所有关联产品
                List<String> collect = crmProductRelationlist.stream().map(CrmProductRelationEntity::getProductId).collect(Collectors.toList());
                List<CrmProductEntity> listByProductIds = crmProductService.getListByProductIds(collect);
                // Product names are joined in the order getListByProductIds returns them. The
                // relation order does not decide it.
                String collect1 = listByProductIds.stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(","));
                vo.setRelationProduct(collect1);

                //判断是否审查
                for (CrmProductRelationEntity relation : crmProductRelationlist) {
                    if (ObjectUtil.isNotEmpty(relation)) {
                        if (1 == relation.getIsInspect()) {
                            vo.setIsInspect(relation.getIsInspect());
                        }
                    }
                }

            } else {
                // A customer without product relations always gets an empty product string and
                // isInspect 0.
                vo.setRelationProduct("");
                vo.setIsInspect(0);
            }
            //获取所属公司
            List<CrmCustomerCompanyRelationEntity> byCustomerAndCompanyIdAndSource = crmCustomerCompanyRelationService.getByCustomerAndCompanyIdAndSource(vo.getId(), null, null);
            if (CollectionUtil.isNotEmpty(byCustomerAndCompanyIdAndSource)) {
                List<String> companyList = new ArrayList<>();
                List<String> companyIdList = new ArrayList<>();
                for (CrmCustomerCompanyRelationEntity relationEntity : byCustomerAndCompanyIdAndSource) {
                    if (!ObjectUtil.isEmpty(relationEntity)) {
                        // 组织信息
                        companyIdList.add(relationEntity.getCompanyId());
                        String key = "redis:company:" + relationEntity.getCompanyId();
                        // Cache lookup first. On a miss the organize record is loaded and stored
                        // for 600 seconds; on a hit the cached value is turned into a string and
                        // parsed back as JSON.
                        Object string = cacheUtil.query("tenMinutesCacheSpace", key);
                        OrganizeEntity info = null;
                        if (ObjectUtil.isEmpty(string)) {
                            info = organizeService.getInfo(relationEntity.getCompanyId());
                            cacheUtil.insert("tenMinutesCacheSpace", key, info, 600L);
                        } else {
                            info = JsonUtil.getJsonToBean(String.valueOf(string), OrganizeEntity.class);
                        }
                        if (!ObjectUtil.isEmpty(info)) {
                            if (StringUtils.isNotEmpty(info.getPropertyJson())) {
                                // The short name sits inside the organize record's propertyJson.
                                // Records with no propertyJson add no name, though their id is
                                // already in companyIdList.
                                OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(info.getPropertyJson(), OrganizeCrModel.class);
                                companyList.add(jsonToBean.getShortName());
                            }
                        }
                    }
                }
                // Company names are de-duplicated, but companyIdList is not. A customer linked
                // twice to one company shows the name once and the id twice in belongCompanyIds.
                vo.setBelongCompany(companyList.stream().distinct().collect(Collectors.toList()));
                vo.setBelongCompanys(CollectionUtil.join(vo.getBelongCompany(), ","));
                vo.setBelongCompanyIds(CollectionUtil.join(companyIdList, ","));
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination fields are copied from the request object after the service call, so any
        // values the service set on it reach the response.
        PaginationVO page = JsonUtil.getJsonToBean(crmCustomerPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 根据经纬度获取区域信息
     * lng:经度 lat:纬度
     **/
    @GetMapping("/listBylngAndLat")
    public ActionResult listBylngAndLat(String lng, String lat, String keyword) {
        AdInfo adInfo = null;
        if (StrUtil.isNotEmpty(lng) && StrUtil.isNotEmpty(lat)) {
            adInfo = JingWeiUtil.getAddress(lat, lng);
        }
        String prov = "";
        String city = "";
        if (ObjectUtil.isNotNull(adInfo)) {
            //根据获取信息查询客户数据
            prov = adInfo.getProvinceId();
            city = adInfo.getCityId();
        }
        List<CrmCustomerEntity> list = crmCustomerService.getListByCompanyAndProvAndCity(prov, city, lng, lat, keyword);
        if (CollectionUtil.isEmpty(list)) {
            list = crmCustomerService.getListByCompanyAndProvAndCity(prov, "", lng, lat, keyword);
        }

        return ActionResult.success(list);
    }

    /**
     * 根据经纬度获取区域信息，查询轨迹判断用的客户
     * lng:经度 lat:纬度
     **/
    @GetMapping("/listBylngAndLatTrajectory")
    public ActionResult listBylngAndLatTrajectory(String lng, String lat, String keyword) {
        AdInfo adInfo = null;
        if (StrUtil.isNotEmpty(lng) && StrUtil.isNotEmpty(lat)) {
            adInfo = JingWeiUtil.getAddress(lat, lng);
        }
        String prov = "";
        String city = "";
        if (ObjectUtil.isNotNull(adInfo)) {
            //根据获取信息查询客户数据
            prov = adInfo.getProvinceId();
            city = adInfo.getCityId();
        }
        List<CrmCustomerEntity> list = crmCustomerService.getListBylngAndLatTrajectory(prov, city, lng, lat, keyword);
        if (CollectionUtil.isEmpty(list)) {
            list = crmCustomerService.getListBylngAndLatTrajectory(prov, "", lng, lat, keyword);
        }
        return ActionResult.success(list);
    }

    /**
     * 新建
     *
     * @param crmCustomerCrForm 实体对象
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid CrmCustomerCrForm crmCustomerCrForm) throws DataException, WorkFlowException {
        String flowEngineId = "361860553754283269";
        // The id is generated before saving, so contacts and the workflow task can reference it.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        CrmCustomerEntity entity = JsonUtil.getJsonToBean(crmCustomerCrForm, CrmCustomerEntity.class);
        //解析省编号  长度为4 然后赋值系统编号
        String[] split = StrUtil.nullToEmpty(entity.getAddress()).replace("\"", "").replace("[", "").replace("]", "").split(",");
        String collectAddr = Arrays.stream(split).filter(i -> i.length() == 4).collect(Collectors.joining());
        QueryWrapper<CrmCustomerEntity> customerQueryWrapper = new QueryWrapper<>();
        // likeRight matches codes starting with the prefix. The raw last() clause sorts them
        // numerically after removing dashes and keeps only the highest one.
        customerQueryWrapper.lambda().likeRight(CrmCustomerEntity::getSystemCode, collectAddr)
                .last("order by REPLACE(system_code,'-','')*1 desc limit 1");
        CrmCustomerEntity one = crmCustomerService.getOne(customerQueryWrapper);
        // 该区域还没有客户时从0001起编
        Long i = Long.valueOf(one == null ? collectAddr + "0000" : one.getSystemCode().replace("-", ""));
        i += 1;
        StringBuilder systemCodeBuilder = new StringBuilder(i.toString());
        entity.setSystemCode(systemCodeBuilder.insert(6, "-").toString());

        entity.setCreatorUserId(userInfo.getUserId());
        entity.setCreatorTime(DateUtil.getNowDate());
        //录入资源池
        entity.setEnabledMark("resource");
        entity.setId(mainId);
        // PinyinUtil takes the first letter of each character with no separator, and the result is
        // upper-cased for sorting and search by initials.
        entity.setPinyin(PinyinUtil.getFirstLetter(entity.getName(), "").toUpperCase());
        // Geocoding uses the customer name, not the detail address. A blank result leaves the
        // coordinates unset instead of failing the create.
        String geocode = aMapUtils.getGeocode(entity.getName());
        if (!StrUtil.isBlank(geocode)) {
            String[] split2 = geocode.split(",");
            entity.setAddressLongitude(split2[0]);
            entity.setAddressLatitude(split2[1]);
        }
        crmCustomerService.save(entity);
        if (!ObjectUtil.isEmpty(crmCustomerCrForm.getCrmcustomerList())) {
            List<CrmCustomerContactsCrForm> crmcustomerList = crmCustomerCrForm.getCrmcustomerList();
            List<CrmCustomerContactsEntity> listContacts = JsonUtil.getJsonToList(crmcustomerList, CrmCustomerContactsEntity.class);
            // Each contact is tied to the new customer id and records the current user as its
            // original creator before the batch save.
            listContacts.stream().forEach(v -> {
                v.setCustomerId(mainId);
                v.setOriginalCreatorUserId(userInfo.getUserId());
            });
            crmCustomerContactsService.saveOrUpdateBatch(listContacts);
        }
        // Workflow is saved or submitted only when wetherNeedFlow is empty. Any non-empty value
        // skips it entirely.
        if (ObjectUtil.isEmpty(crmCustomerCrForm.getWetherNeedFlow())) {
            FlowUtil.saveOrSubmit(crmCustomerCrForm.getTaskId(), flowEngineId, crmCustomerCrForm.getTemplateId(), mainId, crmCustomerCrForm, crmCustomerCrForm.getStatus());
        }
        return ActionResult.success("保存成功", mainId);
    }

    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#职员信息.xlsx#Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导入预览")
    @GetMapping("/ImportPreview")
    public ActionResult<Map<String, Object>> ImportPreview(String fileName) {
        String filePath = configValueUtil.getTemporaryFilePath();
        // Rejects empty names and names that escape the temporary folder before anything is
        // downloaded or opened.
        if (StrUtil.isEmpty(fileName) || !isInsideFolder(filePath, fileName)) {
            return ActionResult.fail("文件名错误");
        }
        UploadUtil.downToLocal(configValueUtil.getFileType(), fileName, "temporary", filePath);
        File temporary = new File(XSSEscape.escapePath(filePath + fileName));
        List<CustomerExportVO> personList = ExcelUtil.importExcel(temporary, 0, 1, CustomerExportVO.class);
        Map<String, Object> map = crmCustomerService.importPreview(personList);
        return ActionResult.success(map);
    }

    /**
     * Joins folder and fileName as text and then normalizes both paths. Example: "/tmp/x/" with
     * "../y" gives "/tmp/y", outside "/tmp/x", so false; "" gives the folder itself, also false.
     * Because the join is plain text, the folder must end with a separator: "/tmp/x" plus "y"
     * gives "/tmp/xy", which fails the element-wise startsWith.
     */
    private static boolean isInsideFolder(String folder, String fileName) {
        Path base = Paths.get(folder).toAbsolutePath().normalize();
        Path target = Paths.get(folder + fileName).toAbsolutePath().normalize();
        return target.startsWith(base) && !target.equals(base);
    }

    @ApiOperation("导入数据")
    @PostMapping("/ImportData")
    public ActionResult<CustomerImportVO> ImportData(@RequestBody CustomerExportVO data) {
        List<CustomerExportVO> dataList = JsonUtil.getJsonToList(data.getList(), CustomerExportVO.class);
        List<CrmCustomerEntity> customerEntities = crmCustomerService.importData(dataList);
        CustomerImportVO customerImportVO = new CustomerImportVO();
        customerImportVO.setSnum(customerEntities.size());
        customerImportVO.setFnum(dataList.size() - customerEntities.size());
        customerImportVO.setFailResult(new ArrayList<>());
        customerImportVO.setResultType(customerImportVO.getFnum() > 0 ? 1 : 0);
        // The batch size equals the list size, so all accepted rows go in one batch. A false
        // result is reported as a failure with an empty message.
        boolean b = crmCustomerService.saveBatch(customerEntities, customerEntities.size());
        if (b) {
            return ActionResult.success(customerImportVO);//全部导入成功
        } else {
            return ActionResult.fail("");//导入失败
        }
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(CrmCustomerPaginationExportModel crmCustomerPaginationExportModel) throws IOException {
        if (StringUtils.isEmpty(crmCustomerPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        CrmCustomerPagination crmCustomerPagination = JsonUtil.getJsonToBean(crmCustomerPaginationExportModel, CrmCustomerPagination.class);
        List<CrmCustomerEntity> list = crmCustomerService.getTypeList(crmCustomerPagination, crmCustomerPaginationExportModel.getDataType());
        List<CrmCustomerListVO> listVO = JsonUtil.getJsonToList(list, CrmCustomerListVO.class);
        for (CrmCustomerListVO vo : listVO) {
            vo.setAddressName(baseDataUtil.provinceData(vo.getAddress()));
            vo.setGrade(baseDataUtil.getDictName(vo.getGrade(), "CustomerGrade"));
            // Product and company lookups run only for enabledMark "company". Every other customer
            // gets "否" for related products and no company names.
            if (StrUtil.equals(vo.getEnabledMark(), "company")) {
                //根据客户id获取产品id集合
                List<CrmProductRelationEntity> crmProductRelationlist = crmProductRelationService.list(Wrappers.<CrmProductRelationEntity>lambdaQuery().eq(CrmProductRelationEntity::getCustomerId, vo.getId()));
                // A company customer with no product relations also gets "否". With relations the
                // cell holds the product names instead of a yes or no.
                if (!ObjectUtil.isEmpty(crmProductRelationlist)) {
                    List<String> collect = crmProductRelationlist.stream().map(CrmProductRelationEntity::getProductId).collect(Collectors.toList());
                    List<CrmProductEntity> listByProductIds = crmProductService.getListByProductIds(collect);
                    String collect1 = listByProductIds.stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(","));
                    vo.setRelationProduct(collect1);
                } else {
                    vo.setRelationProduct("否");
                }
                //获取所属公司
                List<CrmCustomerCompanyRelationEntity> byCustomerAndCompanyIdAndSource = crmCustomerCompanyRelationService.getByCustomerAndCompanyIdAndSource(vo.getId(), null, null);
                if (CollectionUtil.isNotEmpty(byCustomerAndCompanyIdAndSource)) {
                    List<String> companyList = new ArrayList<>();
                    for (CrmCustomerCompanyRelationEntity relationEntity : byCustomerAndCompanyIdAndSource) {
                        if (!ObjectUtil.isEmpty(relationEntity)) {
                            // 组织信息
                            String key = "redis:company:" + relationEntity.getCompanyId();
                            Object string = cacheUtil.query("tenMinutesCacheSpace", key);
                            OrganizeEntity info = null;
                            if (ObjectUtil.isEmpty(string)) {
                                info = organizeService.getInfo(relationEntity.getCompanyId());
                                cacheUtil.insert("tenMinutesCacheSpace", key, info, 600L);
                            } else {
                                info = JsonUtil.getJsonToBean(String.valueOf(string), OrganizeEntity.class);
                            }
                            if (!ObjectUtil.isEmpty(info)) {
                                if (StringUtils.isNotEmpty(info.getPropertyJson())) {
                                    OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(info.getPropertyJson(), OrganizeCrModel.class);
                                    companyList.add(jsonToBean.getShortName());
                                }
                            }
                        }
                    }
                    vo.setBelongCompany(companyList.stream().distinct().collect(Collectors.toList()));
                    vo.setBelongCompanys(CollectionUtil.join(vo.getBelongCompany(), ","));
                }
            } else {
                vo.setRelationProduct("否");
            }
            if (StringUtils.equals(vo.getEnabledMark(), "company")) {
                vo.setEnabledMark("公司客户");
            } else if(StringUtils.equals(vo.getEnabledMark(), "lead")){
                vo.setEnabledMark("潜在客户");
            } else{
                vo.setEnabledMark("资源池客户");
            }
            // Only classificationCode "medicalUser" counts as a medical user, and everything else,
            // including null, is "否".
            if (StringUtils.equals(vo.getClassificationCode(), "medicalUser")) {
                vo.setIsMedicalUser("是");
            } else {
                vo.setIsMedicalUser("否");
            }

        }
        // The JSON round trip renders dates as "yyyy-MM-dd HH:mm:ss" strings, so the maps already
        // hold the text written into cells.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // selectKey is known to be non-empty here because of the check at the start of the method.
        String[] keys = !StringUtils.isEmpty(crmCustomerPaginationExportModel.getSelectKey()) ? crmCustomerPaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel sets the name only after the file is written and uploaded, so a missing
        // name means some step failed.
        if (StringUtils.isEmpty(vo.getName())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Builds export columns from the keys in the order given, writes the workbook to the temporary
     * folder, uploads it and returns its name and download URL. Unknown keys are skipped, and a
     * repeated key adds its column again. Example: "grade,name,foo" gives 客户等级, 所属公司, 客户名称.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "code":
                        entitys.add(new ExcelExportEntity("机构编码", "code"));
                        break;
                    case "name":
                        // The name key adds two columns, the company names before the customer
                        // name.
                        entitys.add(new ExcelExportEntity("所属公司", "belongCompanys"));
                        entitys.add(new ExcelExportEntity("客户名称", "name"));
                        break;
                    case "isMedicalUser":
                        entitys.add(new ExcelExportEntity("是否是医疗用户", "isMedicalUser"));
                        break;
                    case "relationProduct":
                        entitys.add(new ExcelExportEntity("是否关联产品", "relationProduct"));
                        break;
                    case "alias":
                        entitys.add(new ExcelExportEntity("客户别名", "alias"));
                        break;
                    case "aliasQuery":
                        entitys.add(new ExcelExportEntity("别名查询", "aliasQuery"));
                        break;
                    case "conduct":
                        entitys.add(new ExcelExportEntity("经营性质", "conduct"));
                        break;
                    case "grade":
                        entitys.add(new ExcelExportEntity("客户等级", "grade"));
                        break;
                    case "type":
                        entitys.add(new ExcelExportEntity("客户类型", "type"));
                        break;
                    case "contactDescripts":
                        entitys.add(new ExcelExportEntity("联系方式", "contactDescripts"));
                        break;
                    case "email":
                        entitys.add(new ExcelExportEntity("邮箱地址", "email"));
                        break;
                    case "website":
                        entitys.add(new ExcelExportEntity("网站地址", "website"));
                        break;
                    case "description":
                        entitys.add(new ExcelExportEntity("重点描述", "description"));
                        break;
                    case "enabledMark":
                        entitys.add(new ExcelExportEntity("状态", "enabledMark"));
                        break;
                    case "addressName":
                        entitys.add(new ExcelExportEntity("客户地址", "addressName"));
                        break;
                    default:
                        break;
                }
            }
        }
        // The sheet has no title and the name 表单信息, and the XSSF type matches the .xlsx file name.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                // With no recognised columns, the initial empty workbook just gets one blank
                // sheet, so a file is still produced.
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The date plus a UUID keeps names unique when several exports run the same day.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                try(FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))){
                    workbook.write(output);
                    // Upload and URL run only after the local write succeeds. The name is set
                    // last, so a failure leaves it unset.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                // Closes whichever workbook ended up in the variable, whether or not writing
                // succeeded.
                workbook.close();
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmCustomerInfoVO> info(@PathVariable("id") String id) {
        String userId = userProvider.get().getUserId();
        CrmCustomerEntity entity = crmCustomerService.getInfo(id);
        if (ObjectUtil.isEmpty(entity)) {
            return ActionResult.success(new CrmCustomerInfoVO());
        }
        // Both creator and collaborator are replaced by display names, but only when a creator id
        // exists. The swap happens on the entity before it is copied into the VO.
        if (!ObjectUtil.isEmpty(entity.getCreatorUserId())) {
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setCollaboratorId(baseDataUtil.userSelectValue(entity.getCollaboratorId()));
        }
        CrmCustomerInfoVO vo = JsonUtil.getJsonToBean(entity, CrmCustomerInfoVO.class);
        vo.setAddressName(selectValues.areaSelectValues(entity.getAddress()));

        //获取联系人信息
        List<CrmCustomerContactsEntity> contactsEntities = crmCustomerService.getContactByCustomeId(id);
        vo.setCrmCustomerList(JsonUtil.getJsonToList(contactsEntities, CrmCustomerContactsInfoVO.class));
        //查询跟进信息
        QueryWrapper<CrmFollowInformationEntity> queryWrapperCrmFollowInformation = new QueryWrapper<>();
        // Follow-up records are matched by sourceId equal to the customer id and ordered by
        // creator time, newest first.
        queryWrapperCrmFollowInformation.lambda().eq(CrmFollowInformationEntity::getSourceId, entity.getId()).orderByDesc(CrmFollowInformationEntity::getCreatorTime);
        List<CrmFollowInformationEntity> listFollow = crmFollowInformationService.list(queryWrapperCrmFollowInformation);
        if (!ObjectUtil.isEmpty(listFollow)) {
            vo.setCrmFollowInformationModelList(JsonUtil.getJsonToList(listFollow, CrmFollowInformationModel.class));
            // Adds a formatted copy of each record's creation time while keeping the original
            // time.
            vo.getCrmFollowInformationModelList().stream().forEach(item -> {
                item.setCreatorTimeFormat(DateUtil.dateFormat(item.getCreatorTime()));
            });
        }
        vo.setConductName(baseDataUtil.getDictName(entity.getConduct(), "EnterpriseNature"));
        vo.setGradeCode(entity.getGrade());
        vo.setGradeName(baseDataUtil.getDictName(entity.getGrade(), "CustomerGrade"));
        vo.setTypeName(baseDataUtil.getDictName(entity.getType(), "CustomerType"));
        vo.setClassificationName(baseDataUtil.getDictName(entity.getClassification(), "classification"));
        // The customer counts as followed when at least one relation row links it to the current
        // user.
        List<CrmCustomerUserRelationEntity> list = crmCustomerUserRelationService.list(Wrappers.<CrmCustomerUserRelationEntity>lambdaQuery().eq(CrmCustomerUserRelationEntity::getCustomerId, entity.getId()).eq(CrmCustomerUserRelationEntity::getUserId, userId));
        if (list.size() > 0) {
            vo.setFlagAttention(true);
        } else {
            vo.setFlagAttention(false);
        }
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmCustomerInfoVO> detailInfo(@PathVariable("id") String id) {
        CrmCustomerEntity entity = crmCustomerService.getInfo(id);
        CrmCustomerInfoVO vo = JsonUtil.getJsonToBean(entity, CrmCustomerInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 同步客户经纬度信息
     */
    @NotCheckLogin
    @ApiOperation("同步客户经纬度信息")
    @GetMapping("/syncLngLat/{ajaxtimestamp}")
    public ActionResult syncLngLat(@PathVariable("ajaxtimestamp") String ajaxtimestamp) {
        crmCustomerService.updateLongLatQuery(ajaxtimestamp);
        return ActionResult.success();
    }

    /**
     * 更新
     *
     * @param id     主键值
     * @param upData 实体对象
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid Map<String, Object> upData) throws DataException, WorkFlowException {
        CrmCustomerUpForm crmCustomerUpForm = JsonUtil.getJsonToBean(upData, CrmCustomerUpForm.class);
        String flowEngineId = "361860553754283269";
        UserInfo userInfo = userProvider.get();
        CrmCustomerEntity entity = crmCustomerService.getInfo(id);
        if (entity != null) {
            CrmCustomerEntity subentity = JsonUtil.getJsonToBean(crmCustomerUpForm, CrmCustomerEntity.class);
            String geocode = aMapUtils.getGeocode(subentity.getName());
            if (!StrUtil.isBlank(geocode)) {
                String[] split2 = geocode.split(",");
                subentity.setAddressLongitude(split2[0]);
                subentity.setAddressLatitude(split2[1]);
            }
            // Updates from the form-derived entity, not the loaded one, so which fields change is
            // up to the service's update.
            crmCustomerService.update(id, subentity);

            //删除联系人
            QueryWrapper<CrmCustomerContactsEntity> Crm_customer_contactsqueryWrapper = new QueryWrapper<>();
            Crm_customer_contactsqueryWrapper.lambda().eq(CrmCustomerContactsEntity::getCustomerId, entity.getId());
            // All contacts of the customer are deleted first and then re-inserted from the form.
            // Every update gives contacts new ids, and contacts left out of the form are removed.
            crmCustomerContactsService.remove(Crm_customer_contactsqueryWrapper);

            //新增联系人
            List<CrmCustomerContactsEntity> Crm_customer_contactsList =
                    JsonUtil.getJsonToList(crmCustomerUpForm.getCrmcustomerList(), CrmCustomerContactsEntity.class);
            for (CrmCustomerContactsEntity entitys : Crm_customer_contactsList) {
                // Fresh ids avoid clashing with the rows just removed. Each contact records the
                // updating user as its original creator.
                entitys.setId(RandomUtil.uuId());
                entitys.setCustomerId(entity.getId());
                entitys.setOriginalCreatorUserId(userInfo.getUserId());
                crmCustomerContactsService.save(entitys);
            }
            if (ObjectUtil.isEmpty(crmCustomerUpForm.getWetherNeedFlow())) {
                FlowUtil.saveOrSubmit(crmCustomerUpForm.getTaskId(), flowEngineId, crmCustomerUpForm.getTemplateId(), id, crmCustomerUpForm, crmCustomerUpForm.getStatus());
            }
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }


    /**
     * 更新某些客户信息
     *
     * @param id     主键值
     * @param upData 实体对象
     * @return
     */
    @PutMapping("/updateSomeData/{id}")
    @DSTransactional
    public ActionResult updateSomeData(@PathVariable("id") String id, @RequestBody @Valid Map<String, Object> upData) throws DataException {
        CrmCustomerUpForm crmCustomerUpForm = JsonUtil.getJsonToBean(upData, CrmCustomerUpForm.class);
        String flowEngineId = "361860553754283269";
        UserInfo userInfo = userProvider.get();
        CrmCustomerEntity entity = crmCustomerService.getInfo(id);
        if (entity != null) {
            CrmCustomerEntity subentity = JsonUtil.getJsonToBean(crmCustomerUpForm, CrmCustomerEntity.class);
            crmCustomerService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 标记客户
     *
     * @param id     主键值
     * @param upData 实体对象
     * @return
     */
    @PutMapping("/markeCustomer/{id}")
    @DSTransactional
    public ActionResult markeCustomer(@PathVariable("id") String id, @RequestBody @Valid Map<String, Object> upData) throws DataException {
        CrmCustomerUpForm crmCustomerUpForm = JsonUtil.getJsonToBean(upData, CrmCustomerUpForm.class);
        CrmCustomerEntity entity = crmCustomerService.getInfo(id);
        if (entity != null) {
            entity.setAddressFlag(crmCustomerUpForm.getAddressFlag());
            crmCustomerService.update(id, entity);
            return ActionResult.success("标记成功");
        }
        return ActionResult.fail("标记失败，数据不存在");
    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        CrmCustomerEntity entity = crmCustomerService.getInfo(id);
        boolean b = crmCustomerService.judgeCorrelativeData(id);
        if (b) {
            if (entity != null) {
                FlowTaskEntity taskEntity = FlowUtil.getFlowTaskSubmited(id, FlowTaskEntity::getId, FlowTaskEntity::getStatus);
                if (taskEntity != null) {
                    try {
                        FlowUtil.delete(id);
                    } catch (WorkFlowException e) {
                        e.printStackTrace();
                        return ActionResult.fail(e.getMessage());
                    }
                }
                crmCustomerService.delete(entity);

                //删除联系人
                QueryWrapper<CrmCustomerContactsEntity> queryWrapperCrm_customer_contacts = new QueryWrapper<>();
                queryWrapperCrm_customer_contacts.lambda().eq(CrmCustomerContactsEntity::getCustomerId, entity.getId());
                crmCustomerContactsService.remove(queryWrapperCrm_customer_contacts);

                //删除客户-用户关联表  客户默认跟进人都删除掉
                QueryWrapper<CrmCustomerUserRelationEntity> customerRelationEntityQueryWrapper = new QueryWrapper<>();
                customerRelationEntityQueryWrapper.lambda().eq(CrmCustomerUserRelationEntity::getCustomerId, entity.getId());
                crmCustomerUserRelationService.remove(customerRelationEntityQueryWrapper);
            }
            return ActionResult.success("删除成功");
        }
        return ActionResult.success("failed");
    }

    /**
     * Re-saves every customer whose code is not the text "null", "None" or "Muti", printing each
     * result and the count. In SQL, the <> comparisons also exclude rows whose code is NULL.
     */
    public void change() {
        QueryWrapper<CrmCustomerEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.select().ne("code", "null").ne("code", "None").ne("code", "Muti"); // 非机构编码列表
        List<CrmCustomerEntity> list = crmCustomerService.list(queryWrapper);
        int num = 0;
        for (CrmCustomerEntity crmCustomerEntity : list) {
            boolean update = crmCustomerService.update(crmCustomerEntity.getId(), crmCustomerEntity);
            System.out.println(update);
            num++;
        }
        System.out.println(num);
    }

    /**
     * 转移客户
     *
     * @param crmCustomerCrForm
     * @return
     */
    @PostMapping("/transferCustomer")
    public ActionResult transferCustomer(@RequestBody List<CrmCustomerCrForm> crmCustomerCrForm) throws IOException {
        List<CrmCustomerEntity> crmCustomerEntities = JsonUtil.getJsonToList(crmCustomerCrForm, CrmCustomerEntity.class);
        boolean b = crmCustomerService.updateBatchById(crmCustomerEntities);
        return ActionResult.success(b);
    }

    @GetMapping("/getInfoByCode/{code}")
    @DSTransactional
    public ActionResult getInfoByCode(@PathVariable("code") String code) {
        List<CrmCustomerEntity> infoByCode = crmCustomerService.getInfoByCode(code);
        if (infoByCode.size() > 0) {
            return ActionResult.success("replication");
        }
        return ActionResult.success("failed");
    }

    @GetMapping("/getInfoByName/{name}")
    @DSTransactional
    public ActionResult getInfoByName(@PathVariable("name") String name) {
        List<String> infoByCode = crmCustomerService.getInfoByName(name);
        if (infoByCode.size() > 0) {
            return ActionResult.success("replication");
        }
        return ActionResult.success("failed");
    }

    /**
     * 标记客户
     */
    @PostMapping("/markCustomerAddress")
    public ActionResult markCustomerAddress(@RequestBody HashMap<String, String> map) {
        if (ObjectUtil.isEmpty(map)) {
            return ActionResult.fail("参数错误");
        }
        String id = map.get("id");
        String type = map.get("type");
        CrmCustomerEntity entity = crmCustomerService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在！");
        }
        //1显示0不显示
        entity.setAddressFlag(StrUtil.equals(type, "mark") ? 1 : 0);
        crmCustomerService.update(id, entity);
        return ActionResult.success("标记成功");
    }

    @GetMapping("/generateSystemCode/{address}")
    public ActionResult generateSystemCode(@PathVariable("address") String address) throws IOException {
        String s = crmCustomerService.generateSystemCode(address);
        return ActionResult.success(s);
    }

    // 根据客户地址查询客户经纬度
    @PostMapping("/lngAndLat")
    public ActionResult lngAndLat(@RequestBody CrmCustomerPagination crmCustomerPagination) throws IOException {

        List<CrmCustomerEntity> list = crmCustomerService.getList(crmCustomerPagination);
        List<CrmCustomerEntity> newList = new ArrayList<>();
        for (CrmCustomerEntity crmCustomerEntity : list) {
            if (StringUtils.isNotEmpty(crmCustomerEntity.getDetailAddress())) {
                String urlContent = LngAndLatUtil.getURLContent(crmCustomerEntity.getDetailAddress());
                // Responses that are null or shorter than 20 characters are skipped without
                // updating the customer.
                if (StringUtils.isNull(urlContent) || urlContent.length() < 20) {
                    continue;
                }
                String r = JSONObject.parseObject(urlContent).getString("result");
                System.out.println(r);
                if (StringUtils.isNull(r)) {
                    continue;
                }
                // Reads result.location.lng, result.location.lat and result.ad_info.adcode. For
                // example {"result":{"location":{"lng":"x","lat":"y"},"ad_info":{"adcode":"z"}}}
                // stores longitude x, latitude y and adcode z.
                String location = JSONObject.parseObject(r).getString("location");
                String lng = JSONObject.parseObject(location).getString("lng");
                String lat = JSONObject.parseObject(location).getString("lat");
                String adInfo = JSONObject.parseObject(r).getString("ad_info");
                String adcode = JSONObject.parseObject(adInfo).getString("adcode");
                crmCustomerEntity.setAddressLatitude(lat);
                crmCustomerEntity.setAddressLongitude(lng);
                crmCustomerEntity.setAddressAdcode(adcode);
                newList.add(crmCustomerEntity);

            }
        }
        System.out.println(newList);
        crmCustomerService.updateBatchById(newList, newList.size());
        return ActionResult.success("成功！");
    }

    /**
     * 获取用户区域授权信息
     *
     * @param pagination
     * @return
     */
    @GetMapping("/authorizeAddressGetListNew")
    public ActionResult<PageListVO<UserListVOAddress>> authorizeAddressGetListNew(@ParamAddress(field = "address", multiple = false) PaginationUserAddress pagination) {
        // 查询参数
        UserInfo userInfo = userProvider.get();
        PaginationUser paginationUser = JsonUtil.getJsonToBean(pagination, PaginationUser.class);
        List<UserEntity> list;
        List<Object> userRelationIdList = CollectionUtil.list(false);
        if (StrUtil.isNotEmpty(pagination.getAlreadyAuthorizeType())) {
            // With a type given, only users holding a relation of that type are kept. If there are
            // none, an empty page returns at once without querying users.
            List<UserRelationEntity> listByObjectId = userRelationService.getListByObjectId(null, pagination.getAlreadyAuthorizeType());
            if (CollectionUtil.isEmpty(listByObjectId)) {
                PaginationVO paginationVO = JsonUtil.getJsonToBean(paginationUser, PaginationVO.class);
                return ActionResult.page(CollectionUtil.list(false), paginationVO);
            } else {
                userRelationIdList = listByObjectId.stream().map(UserRelationEntity::getUserId).collect(Collectors.toList());
            }
        }
        // 获取全部下级用户（不需要 上司 和 下属权限）
        list = userService.authorizeAddressGetList(paginationUser, pagination.getOrganizeFlag(), false);
        if (CollectionUtil.isNotEmpty(userRelationIdList)) {
            List<Object> finalUserRelationIdList = userRelationIdList;
            // The filter applies only when the id list is non-empty, and the early return above
            // guarantees that whenever a type was given.
            list = list.stream().filter(s -> finalUserRelationIdList.contains(s.getId())).collect(Collectors.toList());
        }
        List<UserListVOAddress> list2 = new ArrayList<>();
        for (UserEntity userEntity : list) {
            UserListVoExtendUserEntity userListVoExtendUserEntity = JsonUtil.getJsonToBean(userEntity, UserListVoExtendUserEntity.class);
            // 已经授权的地址类型
            if (!StrUtil.isBlank(pagination.getAlreadyAuthorize())) {
                // 找寻所有已经授权的的
                List<UserRelationEntity> arealist = userRelationService.list(Wrappers.<UserRelationEntity>lambdaQuery().eq(UserRelationEntity::getObjectType, pagination.getAlreadyAuthorizeType()).eq(UserRelationEntity::getUserId, userEntity.getId()));
                if (!ObjectUtil.isEmpty(arealist)) {
                    List<String> collect = arealist.stream().map(UserRelationEntity::getObjectId).collect(Collectors.toList());
                    List<String> addressList = new ArrayList<>();
                    // All the user's object ids go to provinceGroupData as one List.toString()
                    // text, such as "[a, b]". The result is stored as a single address string.
                    addressList.add(baseDataUtil.provinceGroupData(collect.toString()));
                    userListVoExtendUserEntity.setAddressList(StringUtils.join(addressList, ","));
                }
            }
            // 是否是区域管理员
            List<UserRelationEntity> listByObjectType = userRelationService.getListByObjectType(userEntity.getId(), pagination.getAlreadyAuthorizeType() + "Manager");
            if (CollectionUtil.isNotEmpty(listByObjectType)) {
                userListVoExtendUserEntity.setAreaManagerFlag("0");
            } else {
                userListVoExtendUserEntity.setAreaManagerFlag("1");
            }
            if (StrUtil.equals(pagination.getAlreadyAuthorizeType(), "Area")) {
                // StrUtil.contains does a substring test on the role id text, so any role string
                // containing SALES_MANAGER gives "0".
                if (StrUtil.contains(userListVoExtendUserEntity.getRoleId(), CrmConstants.SALES_MANAGER)) {
                    userListVoExtendUserEntity.setSaleAreaManagerFlag("0");
                } else {
                    userListVoExtendUserEntity.setSaleAreaManagerFlag("1");
                }
            }

            UserListVOAddress userVO = JsonUtil.getJsonToBean(userListVoExtendUserEntity, UserListVOAddress.class);
            // A user who is not disabled (enabledMark not 0) but whose unlock time is still in the
            // future is shown with enabledMark 2.
            if (userVO.getEnabledMark() != 0 && Objects.nonNull(userListVoExtendUserEntity.getUnlockTime()) && userListVoExtendUserEntity.getUnlockTime().getTime() > System.currentTimeMillis()) {
                userVO.setEnabledMark(2);
            }
            //管辖组织
            List<UserRelationEntity> orgRelationByUserId = userRelationService.getAllOrgRelationByUserId(userListVoExtendUserEntity.getId());
            StringBuilder organize = new StringBuilder();
            for (UserRelationEntity userRelationEntity : orgRelationByUserId) {
                OrganizeEntity entity = organizeService.getInfo(userRelationEntity.getObjectId());
                if (entity != null) {
                    String organizeIdTree = entity.getOrganizeIdTree();
                    if (StringUtil.isNotEmpty(organizeIdTree)) {
                        String[] orgId = organizeIdTree.split(",");
                        List<OrganizeEntity> organizeName = organizeService.getOrganizeNameSort(Arrays.asList(orgId));
                        StringBuilder orgName = new StringBuilder();
                        for (OrganizeEntity organizeEntity : organizeName) {
                            orgName.append("/" + organizeEntity.getFullName());
                        }
                        if (orgName.length() > 0) {
                            organize.append(";" + orgName.toString().replaceFirst("/", ""));
                        }
                    }
                }
            }
            if (organize.length() > 0) {
                userVO.setOrganize(organize.toString().replaceFirst(";", ""));
            }
            list2.add(userVO);
        }
        PaginationVO paginationVO = JsonUtil.getJsonToBean(paginationUser, PaginationVO.class);
        return ActionResult.page(list2, paginationVO);
    }

    /**
     * 获取用户区域授权信息
     *
     * @param
     * @return
     */
    @GetMapping("/authorizeAddressGetList")
    public ActionResult<PageListVO<UserListVOAddress>> authorizeAddressGetList(PaginationUserAddress pagination) {
        // 查询参数
        UserInfo userInfo = userProvider.get();
        PaginationUser paginationUser = JsonUtil.getJsonToBean(pagination, PaginationUser.class);
        List<UserEntity> list;
        // 获取全部下级用户（不需要 上司 和 下属权限）
        list = userService.authorizeAddressGetList(paginationUser, pagination.getOrganizeFlag(), false);
        List<UserListVOAddress> list2 = new ArrayList<>();
        for (UserEntity userEntity : list) {
            UserListVoExtendUserEntity userListVoExtendUserEntity = JsonUtil.getJsonToBean(userEntity, UserListVoExtendUserEntity.class);
            // 已经授权的地址类型
            if (!StrUtil.isBlank(pagination.getAlreadyAuthorize())) {
                // 找寻所有已经授权的的
                List<UserRelationEntity> arealist = userRelationService.list(Wrappers.<UserRelationEntity>lambdaQuery().eq(UserRelationEntity::getObjectType, "Area").eq(UserRelationEntity::getUserId, userEntity.getId()));
                if (!ObjectUtil.isEmpty(arealist)) {
                    List<String> collect = arealist.stream().map(UserRelationEntity::getObjectId).collect(Collectors.toList());
                    List<String> addressList = new ArrayList<>();
                    for (String s : collect) {
                        // Each area id is converted on its own by provinceData, and the results
                        // are joined with commas.
                        addressList.add(baseDataUtil.provinceData(s));
                    }
                    userListVoExtendUserEntity.setAddressList(StringUtils.join(addressList, ","));
                }
            }
            // 是否是区域管理员
            if (StrUtil.contains(userListVoExtendUserEntity.getRoleId(), CrmConstants.SALES_MANAGER)) {
                userListVoExtendUserEntity.setAreaManagerFlag("0");
            } else {
                userListVoExtendUserEntity.setAreaManagerFlag("1");
            }
            // Compared as a substring of the role id text in the same way as SALES_MANAGER above.
            if (StrUtil.contains(userListVoExtendUserEntity.getRoleId(), "501682437869490309")) {
                userListVoExtendUserEntity.setAfterAreaManagerFlag("0");
            } else {
                userListVoExtendUserEntity.setAfterAreaManagerFlag("1");
            }
            UserListVOAddress userVO = JsonUtil.getJsonToBean(userListVoExtendUserEntity, UserListVOAddress.class);
            if (userVO.getEnabledMark() != 0 && Objects.nonNull(userListVoExtendUserEntity.getUnlockTime()) && userListVoExtendUserEntity.getUnlockTime().getTime() > System.currentTimeMillis()) {
                userVO.setEnabledMark(2);
            }
            //管辖组织
            List<UserRelationEntity> orgRelationByUserId = userRelationService.getAllOrgRelationByUserId(userListVoExtendUserEntity.getId());
            StringBuilder organize = new StringBuilder();
            for (UserRelationEntity userRelationEntity : orgRelationByUserId) {
                OrganizeEntity entity = organizeService.getInfo(userRelationEntity.getObjectId());
                if (entity != null) {
                    String organizeIdTree = entity.getOrganizeIdTree();
                    if (StringUtil.isNotEmpty(organizeIdTree)) {
                        String[] orgId = organizeIdTree.split(",");
                        List<OrganizeEntity> organizeName = organizeService.getOrganizeNameSort(Arrays.asList(orgId));
                        StringBuilder orgName = new StringBuilder();
                        for (OrganizeEntity organizeEntity : organizeName) {
                            orgName.append("/" + organizeEntity.getFullName());
                        }
                        if (orgName.length() > 0) {
                            organize.append(";" + orgName.toString().replaceFirst("/", ""));
                        }
                    }
                }
            }
            if (organize.length() > 0) {
                userVO.setOrganize(organize.toString().replaceFirst(";", ""));
            }
            list2.add(userVO);
        }
        // Source "after" sorts by afterAreaManagerFlag; otherwise a non-blank alreadyAuthorize
        // sorts by areaManagerFlag. "0" sorts before "1", so flagged managers come first, and the
        // stable stream sort keeps the service order within each group.
        if (StringUtils.equals(pagination.getSource(), "after")) {
            if (!ObjectUtil.isEmpty(list2)) {
                //排序
                list2 = list2.stream().sorted(Comparator.comparing(UserListVOAddress::getAfterAreaManagerFlag)).collect(Collectors.toList());
            }
        } else if (!StrUtil.isBlank(pagination.getAlreadyAuthorize())) {
            if (!StrUtil.isBlank(pagination.getAlreadyAuthorize()) && !ObjectUtil.isEmpty(list2)) {
                //排序
                list2 = list2.stream().sorted(Comparator.comparing(UserListVOAddress::getAreaManagerFlag)).collect(Collectors.toList());
            }
        }
        PaginationVO paginationVO = JsonUtil.getJsonToBean(paginationUser, PaginationVO.class);
        return ActionResult.page(list2, paginationVO);
    }

    @GetMapping("getClueAndReportingNameByCustomerId/{customerId}")
    public ActionResult getClueAndReportingNameByCustomerId(@PathVariable("customerId") String customerId) {
        //查询输赢状态为-1的报备项目
        List<Integer> list = CollectionUtil.list(false, -1);
        List<RkProjectReportingEntity> reportingList = rkProjectReportingService.getListByCustomerIdAndWinOrLoseIn(customerId, list);
        //查询有效未转换的线索
        List<String> clueStateList = CollectionUtil.list(false, CrmClueStateEnum.UNASSIGNED_STATE.getState(), CrmClueStateEnum.ASSIGNED_STATE.getState(), CrmClueStateEnum.TRANSFERRED_STATE.getState());
        List<CrmClueInfoEntity> clueList = crmClueInfoService.getListByCustomerIdAndStateIn(customerId, clueStateList);
        //获取名称
        List<String> reportingName = reportingList.stream().map(RkProjectReportingEntity::getReportingProject).collect(Collectors.toList());
        List<String> clueName = clueList.stream().map(CrmClueInfoEntity::getName).collect(Collectors.toList());
        List<Object> allList = CollectionUtil.list(false);
        allList.addAll(reportingName);
        allList.addAll(clueName);
        HashMap<Object, Object> map = MapUtil.newHashMap();
        map.put("name", CollectionUtil.join(allList, ","));
        map.put("clue", CollectionUtil.join(clueName, ","));
        map.put("reporting", CollectionUtil.join(reportingName, ","));
        return ActionResult.success(map);
    }
    @GetMapping("CoordinateTransform")
    public ActionResult CoordinateTransform() {
        crmCustomerService.CoordinateTransform();
        return ActionResult.success();
    }

}
