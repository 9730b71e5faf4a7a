/*
 * Serves REST endpoints for product-usage records, each linking a customer to a product, with
 * stop/start and inspection flags. The list and detail endpoints enrich each record by looking up
 * its product, first in the regular product table and otherwise in the purchased-product table,
 * then its owning organization, its customer, and display names for user ids and dictionary codes.
 * Create, update and both delete endpoints keep the customer-company relation in step through
 * crmCustomerCompanyRelationService. Create holds a shared lock around its duplicate check and
 * insert, and the stop and start endpoints change state only from the opposite isStop value.
 */
package com.zenrelix.crm.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.zenrelix.common.annotation.NotCheckLogin;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmProductBuyCategoryEntity;
import com.zenrelix.crm.entity.CrmProductBuyEntity;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.entity.CrmProductRelationEntity;
import com.zenrelix.crm.entity.ShProductRelationEntity;
import com.zenrelix.crm.model.crmcustomer.CrmCustomerInfoVO;
import com.zenrelix.crm.model.crmcustomer.CrmCustomerListVO;
import com.zenrelix.crm.model.crmproduct.CrmProductInfoVO;
import com.zenrelix.crm.model.crmproductcategory.CrmProductCategoryListVO;
import com.zenrelix.crm.model.crmproductrelation.CrmProducRelationGroupByCompanyVO;
import com.zenrelix.crm.model.crmproductrelation.CrmProductInspectVO;
import com.zenrelix.crm.model.crmproductrelation.CrmProductRelationCrForm;
import com.zenrelix.crm.model.crmproductrelation.CrmProductRelationInfoVO;
import com.zenrelix.crm.model.crmproductrelation.CrmProductRelationListVO;
import com.zenrelix.crm.model.crmproductrelation.CrmProductRelationPagination;
import com.zenrelix.crm.model.crmproductrelation.CrmProductRelationUpForm;
import com.zenrelix.crm.model.crmproductrelation.CrmProductStopVO;
import com.zenrelix.crm.service.CrmCustomerCompanyRelationService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmProductBuyCategoryService;
import com.zenrelix.crm.service.CrmProductBuyService;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.service.CrmProductRelationService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.crm.service.ShProductRelationService;
import com.zenrelix.crm.util.SelectValues;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.model.organize.OrganizeCrModel;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.system.permission.util.PermissionUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.Valid;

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

/**
 * 产品关联表
 *
 */
@RestController
@Api(tags = "产品关联表", value = "crm")
@RequestMapping("/api/crm/CrmProductRelation")
public class CrmProductRelationController {

    private static final Logger log = LoggerFactory.getLogger(CrmProductRelationController.class);
    /**
     * Paged list: widens the category filter, fetches one page, orders it by product id, replaces
     * ids with display names, and wraps the result with the request's pagination values.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmProductRelationPagination crmProductRelationPagination) throws IOException {
        //产品分类
        if(!ObjectUtil.isEmpty(crmProductRelationPagination.getCategoryIdList())){
            // The child categories found for the selected ids have their ids appended in place to
            // the request's own list, so the service query below filters on both. For example, if
            // [A] is selected and the children are B and C, the query runs with [A, B, C].
            List<CrmProductCategoryEntity> infoByParentId= crmProductCategoryService.getInfoByParentId(crmProductRelationPagination.getCategoryIdList());
            if(!ObjectUtil.isEmpty(infoByParentId)){
                List<String> collect= infoByParentId.stream().map(CrmProductCategoryEntity::getId).collect(Collectors.toList());
                crmProductRelationPagination.getCategoryIdList().addAll(collect);
            }

        }
        userProvider.get();
        List<CrmProductRelationEntity> list = crmProductRelationService.getList(crmProductRelationPagination);
        // The ordering is applied in memory to the rows the service returned, in ascending string
        // order of productId, so records for the same product sit together.
        list=list.stream().sorted(Comparator.comparing(CrmProductRelationEntity::getProductId)).collect(Collectors.toList());
        //处理id字段转名称
        for (CrmProductRelationEntity entity:list) {
            // The salesman id and enabledMark are overwritten on the entity before the JSON
            // conversion below, so the VO carries the user display value and the "acceptancephase"
            // dictionary label, not the raw values.
            entity.setSalesmanId(baseDataUtil.userSelectValue(entity.getSalesmanId()));
            entity.setEnabledMark(baseDataUtil.getDictName(entity.getEnabledMark(),"acceptancephase"));
        }
        // The conversion goes through JSON and copies properties whose names match between the
        // entity and the VO.
        List<CrmProductRelationListVO> listVO = JsonUtil.getJsonToList(list, CrmProductRelationListVO.class);
        for(CrmProductRelationListVO crmProductRelationVO : listVO){
            //加载产品
            CrmProductEntity crmProductEntity = crmProductRelationService.getCrmProduct(crmProductRelationVO.getProductId());

            // A regular product is found. Its company is the parent id of its category, read as an
            // organization id, and the company's short name comes from that organization's
            // propertyJson.
            if(ObjectUtil.isNotEmpty(crmProductEntity)){
                crmProductRelationVO.setCrmProduct(JsonUtil.getJsonToBean(crmProductEntity, CrmProductInfoVO.class));
                CrmProductCategoryEntity productCompany=crmProductCategoryService.getOne(Wrappers.<CrmProductCategoryEntity>lambdaQuery().eq(CrmProductCategoryEntity::getId,crmProductEntity.getCategoryId()));
                OrganizeEntity info = ObjectUtil.isEmpty(productCompany) ? null : organizeService.getInfo(productCompany.getParentId());
                if(!ObjectUtil.isEmpty(info)){
                    OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(info.getPropertyJson(), OrganizeCrModel.class);
                    crmProductRelationVO.setProductCompany(jsonToBean.getShortName());
                }
            }else{
                // With no regular product, the id is looked up as a purchased product, and the
                // company comes from the record's own companyId, not from a category.
                CrmProductBuyEntity buyEntity = crmProductBuyService.getInfo(crmProductRelationVO.getProductId());
                crmProductRelationVO.setCrmProduct(JsonUtil.getJsonToBean(buyEntity, CrmProductInfoVO.class));
                OrganizeEntity info = organizeService.getInfo(crmProductRelationVO.getCompanyId());
                if(!ObjectUtil.isEmpty(info)){
                    OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(info.getPropertyJson(), OrganizeCrModel.class);
                    crmProductRelationVO.setProductCompany(jsonToBean.getShortName());
                }
            }

            //加载客户
            CrmCustomerEntity crmCustomerEntity = crmProductRelationService.getCrmCustomer(crmProductRelationVO.getCustomerId());

            // The customer is attached only when found; otherwise the VO keeps the customer value
            // that came from the JSON conversion.
            if(ObjectUtil.isNotEmpty(crmCustomerEntity)){
               crmProductRelationVO.setCrmCustomer(JsonUtil.getJsonToBean(crmCustomerEntity, CrmCustomerInfoVO.class));
            }
            //用户id转名称
            crmProductRelationVO.setStopUser(baseDataUtil.userSelectValueNoAccount(crmProductRelationVO.getStopUser()));
            crmProductRelationVO.setNotInspectUser(baseDataUtil.userSelectValueNoAccount(crmProductRelationVO.getNotInspectUser()));
            crmProductRelationVO.setStartUser(baseDataUtil.userSelectValueNoAccount(crmProductRelationVO.getStartUser()));
            //字典转名称
            crmProductRelationVO.setStopReasonType(baseDataUtil.getDictName(crmProductRelationVO.getStopReasonType(),"productStopReasonType"));
            crmProductRelationVO.setStartReasonType(baseDataUtil.getDictName(crmProductRelationVO.getStartReasonType(),"productStartReasonType"));
            crmProductRelationVO.setCreatorUserId(baseDataUtil.userSelectValue(crmProductRelationVO.getCreatorUserId()));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination block is copied from the request object after the service call, so it
        // reflects whatever the service left on that object.
        PaginationVO page = JsonUtil.getJsonToBean(crmProductRelationPagination, PaginationVO.class);
        vo.setPagination(page);

        return ActionResult.success(vo);
    }
    /**
     * Builds a two-level tree for one customer: company nodes, each holding that customer's
     * products. The annotation exempts this endpoint from the login check. The optional companyId
     * request parameter limits the tree to a single company.
     */
    @NotCheckLogin
    @GetMapping("/getByCustomerIdGroupByCompany/{customerId}")
    public ActionResult getByCustomerIdGroupByCompany(@PathVariable(value = "customerId") String customerId,String companyId){
        List<CrmProductRelationEntity> listByCustomerId = crmProductRelationService.getListByCustomerId(customerId);
        List<CrmProductRelationListVO> listVO = JsonUtil.getJsonToList(listByCustomerId, CrmProductRelationListVO.class);
        List<CrmProductRelationListVO> newList = new ArrayList<>();
                // Each `return` inside the lambda skips only the current record. A record is
                // dropped when its product or the product's category is missing, or when a
                // companyId was given and the category's parent differs from it.
                listVO.stream().forEach( vo -> {
                    CrmProductEntity byId = crmProductService.getById(vo.getProductId());
                    if (byId == null) {
                        return;
                    }
                    vo.setName(byId.getProductName());
                    CrmProductCategoryEntity categoryEntity = crmProductCategoryService.getById(byId.getCategoryId());
                    if (categoryEntity == null) {
                        return;
                    }
                    if (StrUtil.isNotEmpty(companyId)) {
                        if (!StrUtil.equals(categoryEntity.getParentId(),companyId)) {
                            return;
                        }
                    }
                    // The category's parent id serves as both companyId and parentId, so it keys
                    // the grouping below. The node id is replaced by the product id, so children
                    // are identified by product, not by relation record.
                    vo.setCompanyId(categoryEntity.getParentId());
                    vo.setParentId(categoryEntity.getParentId());
                    vo.setId(vo.getProductId());
                    newList.add(vo);
                });

        // Grouping uses the standard groupingBy map, so the order of company nodes follows its key
        // iteration order, not the input order.
        Map<String, List<CrmProductRelationListVO>> collect = newList.stream().collect(Collectors.groupingBy(CrmProductRelationListVO::getCompanyId));
        List<CrmProductCategoryListVO> returnList = CollectionUtil.list(false);
        for (String str : collect.keySet()) {

            CrmProductCategoryListVO vo = new CrmProductCategoryListVO();
            vo.setId(str);
            // A company group whose organization no longer exists is left out of the result,
            // together with all its products.
            OrganizeEntity entity = organizeService.getById(str);
            if (entity == null) {
                continue;
            }
            vo.setName(entity.getFullName());
            List<CrmProductRelationListVO> vos = collect.get(str);
            vo.setChild(vos);
            returnList.add(vo);
        }
        return ActionResult.success(returnList);
    }

    /**
     * Returns id/name pairs for every company that has related products, as grouped by the service
     * without pagination (null argument). A fixed entry with an empty id is always placed first.
     */
    @GetMapping("getListGroupByCompany")
    public ActionResult getListGroupByCompany() {
       List<CrmProducRelationGroupByCompanyVO>  vos = crmProductRelationService.getListGroupByCompany(null);
        // Grouping on parentId gives one key per company, so each organization appears once
        // however many products it has.
        Map<String, List<CrmProducRelationGroupByCompanyVO>> collect = vos.stream().collect(Collectors.groupingBy(CrmProducRelationGroupByCompanyVO::getParentId));
        List<Map> list = CollectionUtil.list(false);
        Map<String,Object> map2= MapUtil.newHashMap();
        map2.put("id","");
        map2.put("name","示例公司");
        list.add(map2);
        for (String str : collect.keySet()) {
            Map<String,Object> map = MapUtil.newHashMap();
            map.put("id",str);
            OrganizeEntity entity = organizeService.getById(str);
            map.put("name",entity.getFullName());
            list.add(map);
        }
        return ActionResult.success(list);
    }

    @PostMapping("getListByCompanyId")
    public ActionResult getListByCompanyId(@RequestBody CrmProductRelationPagination productRelationPagination) {
        // Same service call as above, but with the request's pagination, returning the rows
        // themselves in a page wrapper.
        List<CrmProducRelationGroupByCompanyVO>  vos = crmProductRelationService.getListGroupByCompany(productRelationPagination);
        PageListVO vo = new PageListVO();
        vo.setList(vos);
        PaginationVO page = JsonUtil.getJsonToBean(productRelationPagination, PaginationVO.class);
        vo.setPagination(page);

        return ActionResult.success(vo);
    }

    @PostMapping("getCustomerIdByProductId")
    public ActionResult getCustomerIdByProductId(@RequestBody List<CrmProducRelationGroupByCompanyVO> companyVOList){
        // The ids of the given VOs are matched as product ids. The customers of all matching
        // relation records are returned once each, in first-seen order, because of distinct().
        List<String> collect1 = companyVOList.stream().map(CrmProducRelationGroupByCompanyVO::getId).collect(Collectors.toList());
        QueryWrapper<CrmProductRelationEntity> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().in(CrmProductRelationEntity::getProductId, collect1);
        List<CrmProductRelationEntity> list = crmProductRelationService.list(queryWrapper);
        List<String> collect = list.stream().map(CrmProductRelationEntity::getCustomerId).distinct().collect(Collectors.toList());
        return ActionResult.success(collect);
    }
    /**
     * Stops one usage record. The id and a stop reason are required, and the record must exist and
     * not already be stopped, so an existing stop time and stop user are never overwritten.
     */
    @PostMapping("/stop")
    public ActionResult stop(@RequestBody CrmProductStopVO stopVO){
        UserInfo userInfo = userProvider.get();
        if (StrUtil.isEmpty(stopVO.getId())) {
            return ActionResult.fail("请选择要停用的产品使用记录");
        }
        if (StrUtil.isEmpty(stopVO.getStopReasonType())) {
            return ActionResult.fail("请选择停用原因");
        }
        CrmProductRelationEntity byId = crmProductRelationService.getById(stopVO.getId());
        if (ObjectUtil.isEmpty(byId)) {
            return ActionResult.fail("选择的产品使用记录不存在");
        }
        if (byId.getIsStop()==1) {
            return ActionResult.fail("该产品使用记录已经停用");
        }
        // Stopping also switches inspection off and sets the not-inspect reason. Start later
        // clears the reason but does not restore isInspect.
        byId.setIsStop(1);
        byId.setIsInspect(0);
        byId.setNotInspectReason("产品停用");
        byId.setStopRemark(stopVO.getStopRemark());
        byId.setStopReasonType(stopVO.getStopReasonType());
        byId.setStopUser(userInfo.getUserId());
        byId.setStopTime(DateUtil.getNowDate());
        // The whole loaded entity, with the changed fields, is written back through the service's
        // update by id.
        crmProductRelationService.update(stopVO.getId(), byId);
        return ActionResult.success("停用成功");

    }

    /**
     * Restarts a stopped record. The request reuses the stop VO, so its stopReasonType and
     * stopRemark carry the start reason and start remark.
     */
    @PostMapping("/start")
    public ActionResult start(@RequestBody CrmProductStopVO stopVO){
        UserInfo userInfo = userProvider.get();
        if (StrUtil.isEmpty(stopVO.getId())) {
            return ActionResult.fail("请选择要启用的产品使用记录");
        }
        if (StrUtil.isEmpty(stopVO.getStopReasonType())) {
            return ActionResult.fail("请选择启用原因");
        }
        CrmProductRelationEntity byId = crmProductRelationService.getById(stopVO.getId());
        if (ObjectUtil.isEmpty(byId)) {
            return ActionResult.fail("选择的产品使用记录不存在");
        }
        // Only records currently stopped (isStop == 1) can be started. Any other value is
        // rejected.
        if (byId.getIsStop()!=1) {
            return ActionResult.fail("该产品使用记录不是停用状态");
        }
        byId.setIsStop(0);
        byId.setStartRemark(stopVO.getStopRemark());
        byId.setStartReasonType(stopVO.getStopReasonType());
        // The stop reason, the not-inspect reason and the stop remark are cleared. Stop time and
        // stop user are left in place as the last stop's trace.
        byId.setStopReasonType(null);
        byId.setNotInspectReason(null);
        byId.setStopRemark(null);
        byId.setStartUser(userInfo.getUserId());
        byId.setStartTime(DateUtil.getNowDate());
        crmProductRelationService.update(stopVO.getId(), byId);
        return ActionResult.success("启用成功");

    }

    /**
     * Sets the inspection flag of one record. Choosing no inspection (0) stamps the current time
     * and the current user as the not-inspect time and user.
     */
    @PostMapping("/updateInspect")
    public ActionResult updateInspect(@RequestBody CrmProductInspectVO inspectVO){
        if (StrUtil.isEmpty(inspectVO.getId())) {
            return ActionResult.fail("请选择要停用的产品使用记录");
        }
        CrmProductRelationEntity byId = crmProductRelationService.getById(inspectVO.getId());
        if (ObjectUtil.isEmpty(byId)) {
            return ActionResult.fail("选择的产品使用记录不存在");
        }
        byId.setIsInspect(inspectVO.getIsInspect());
        if (inspectVO.getIsInspect() ==0) {
            byId.setNotInspectTime(new Date());
            byId.setNotInspectUser(userProvider.get().getUserId());
        }
        // The reason is written for both values of the flag, so sending isInspect 1 with no reason
        // clears an earlier reason.
        byId.setNotInspectReason(inspectVO.getNotInspectReason());
        crmProductRelationService.update(inspectVO.getId(),byId);
        return ActionResult.success("修改是否巡检状态成功");
    }

    /**
     * Monitor shared by every call to create, so that create's duplicate check and insert run one
     * at a time within this controller instance.
     */
    private final Object lock = new Object[0];

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmProductRelationService crmProductRelationService;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;
    @Autowired
    private CrmProductBuyCategoryService crmProductBuyCategoryService;
    @Autowired
    private CrmProductService crmProductService;
    @Autowired
    private CrmProductBuyService crmProductBuyService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private UserRelationService userRelationService;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private UserService userService;
    @Autowired
    private SelectValues selectValues;
    @Autowired
    private CrmCustomerCompanyRelationService crmCustomerCompanyRelationService;
    @Autowired
    private ShProductRelationService shProductRelationService;

    /**
     * 创建字段统一处理
     *
     * @param crmProductRelationCrForm
     * @return
     * @throws DataException
     */

    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid CrmProductRelationCrForm crmProductRelationCrForm) throws DataException {

        // The lookup and the save below sit in one synchronized block, so two concurrent requests
        // for the same customer and product cannot both pass the check in this instance.
        synchronized (lock) {
            // Customer id plus product id forms the duplicate key. When matches exist, they are
            // returned as a success with the list as data and nothing is saved, so callers tell
            // the two outcomes apart by the payload.
            List<CrmProductRelationEntity> list = crmProductRelationService.list(Wrappers.<CrmProductRelationEntity>lambdaQuery().eq(CrmProductRelationEntity::getCustomerId, crmProductRelationCrForm.getCustomerId()).eq(CrmProductRelationEntity::getProductId, crmProductRelationCrForm.getProductId()));
            if(list.size()>0){
                return ActionResult.success(list);
            }
            //创建UUID和默认数据
            String mainId = RandomUtil.uuId();
            UserInfo userInfo=userProvider.get();
            //主表数据转换 自定义逻辑
            CrmProductRelationEntity entity = JsonUtil.getJsonToBean(crmProductRelationCrForm, CrmProductRelationEntity.class);


            //主表数据添加
            entity.setId(mainId);
            entity.setCreatorUserId(userInfo.getUserId());
            entity.setCreatorTime(DateUtil.getNowDate());
            // A record created already stopped gets the current time and the creating user as its
            // stop time and stop user.
            if(entity.getIsStop()==1){
                entity.setStopTime(DateUtil.getNowDate());
                entity.setStopUser(userInfo.getUserId());
            }
            crmProductRelationService.save(entity);


            // After the insert, the customer-company relation is updated for the new pair. The
            // customer is then marked "company" unless it already carries that mark, which avoids
            // a redundant update.
            crmCustomerCompanyRelationService.updateByAddProduct(crmProductRelationCrForm.getProductId(),crmProductRelationCrForm.getCustomerId());
            CrmCustomerEntity company = crmCustomerService.getOne(Wrappers.<CrmCustomerEntity>lambdaQuery().eq(CrmCustomerEntity::getId,crmProductRelationCrForm.getCustomerId()));
            if (!ObjectUtil.isEmpty(company)&&!"company".equals(company.getEnabledMark())) {
                company.setEnabledMark("company");
                crmCustomerService.update(company.getId(), company);
            }
            return ActionResult.success("创建成功");
        }
    }



    /**
     * Imports every row of the ShProductRelation table, skipping rows that lack a customer, a
     * product, a salesman or an online time. Each remaining row goes through create, so pairs that
     * already exist are not inserted again.
     */
    @PostMapping("/bathImportSh")
    public ActionResult  batch() throws Exception {

        List<ShProductRelationEntity> list = shProductRelationService.list();
        for (ShProductRelationEntity relationEntity:list) {
            if(ObjectUtil.isEmpty(relationEntity.getCustomerId())){
                continue;
            }
            if(ObjectUtil.isEmpty(relationEntity.getProductId())){
                continue;
            }
            if(ObjectUtil.isEmpty(relationEntity.getSalesmanId())){
                continue;
            }
            if(ObjectUtil.isEmpty(relationEntity.getOnlineTime())){
                continue;
            }
            CrmProductRelationCrForm jsonToBean = JsonUtil.getJsonToBean(relationEntity, CrmProductRelationCrForm.class);
            // This is a direct call on this object, so it bypasses the Spring proxy. The
            // @DSTransactional and @Valid on create do not apply per row; only the lock and
            // create's own logic do.
            create(jsonToBean);
        }
        return ActionResult.success();
    }

    /**
     * Links many products to one customer. The body map holds "customerId" and a "data" list whose
     * items are read as products, and only their ids are used.
     */
    @RequestMapping("batchCreate")
    @PostMapping
    public ActionResult batchCreate(@RequestBody @Valid HashMap map) throws DataException {

        Object data = map.get("data");
        String id = (String) map.get("customerId");
        List<CrmProductEntity>jsonToList = JsonUtil.getJsonToList(data, CrmProductEntity.class);
        List<String> collect = jsonToList.stream().map(e -> e.getId()).collect(Collectors.toList());
        CrmProductRelationEntity crmProductRelationEntity=new CrmProductRelationEntity();
        crmProductRelationEntity.setCustomerId(id);
        // One entity object is reused across iterations, with a fresh id and the next product id
        // set before each save. Unlike create, there is no duplicate check and no customer-company
        // update here.
        for (String s:collect) {
            crmProductRelationEntity.setProductId(s);
            //创建UUID
            String mainId = RandomUtil.uuId();
            crmProductRelationEntity.setId(mainId);
                crmProductRelationService.save(crmProductRelationEntity);

        }

        return ActionResult.success("关联成功！");
    }

    /**
     * 查看字段统一处理
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmProductRelationInfoVO> info(@PathVariable("id") String id){
        //查询主表
        CrmProductRelationEntity entity = crmProductRelationService.getInfo(id);
        //主表数据转换
        CrmProductRelationInfoVO vo = JsonUtil.getJsonToBean(entity, CrmProductRelationInfoVO.class);
        //判断是否有销售
        if(!ObjectUtil.isEmpty(vo.getSalesmanId())){
            // The salesman phone field receives the same userSelectValue display value that the
            // list endpoint stores in salesmanId.
            vo.setSalesmanPhone(baseDataUtil.userSelectValue(vo.getSalesmanId()));
        }
        QueryWrapper<CrmProductEntity> queryWrapperCrmProduct = new QueryWrapper<>();
        queryWrapperCrmProduct.lambda().eq(CrmProductEntity::getId,entity.getProductId());
        //判断是否是正常产品
        CrmProductEntity crm_productEntity =crmProductService.getOne(queryWrapperCrmProduct);
        // The product is looked up as a regular product first. If none is found, it is looked up
        // as a purchased product, whose category name comes from the purchased-product category
        // table and stays null when that category is missing.
        if(ObjectUtil.isEmpty(crm_productEntity)){
            QueryWrapper<CrmProductBuyEntity> queryWrapperCrmProductBuy = new QueryWrapper<>();
            queryWrapperCrmProductBuy.lambda().eq(CrmProductBuyEntity::getId,entity.getProductId());
            CrmProductBuyEntity crm_productBuyEntity = crmProductBuyService.getOne(queryWrapperCrmProductBuy);
            if(!ObjectUtil.isEmpty(crm_productBuyEntity)){
                QueryWrapper<CrmProductBuyCategoryEntity> productCategoryWrapperCrmProductBuy = new QueryWrapper<>();
                productCategoryWrapperCrmProductBuy.lambda().eq(CrmProductBuyCategoryEntity::getId,crm_productBuyEntity.getCategoryId());
                CrmProductBuyCategoryEntity category =crmProductBuyCategoryService.getOne(productCategoryWrapperCrmProductBuy);
                CrmProductInfoVO jsonToBean = JsonUtil.getJsonToBean(crm_productBuyEntity, CrmProductInfoVO.class);
                jsonToBean.setCategoryName(ObjectUtil.isEmpty(category) ? null : category.getName());
                vo.setCrmProduct(jsonToBean);
            }

        }else{
            // For a regular product, the category name comes from the product category table.
            QueryWrapper<CrmProductCategoryEntity> productCategoryWrapperCrmProduct = new QueryWrapper<>();
            productCategoryWrapperCrmProduct.lambda().eq(CrmProductCategoryEntity::getId,crm_productEntity.getCategoryId());
            CrmProductCategoryEntity category =crmProductCategoryService.getOne(productCategoryWrapperCrmProduct);
            CrmProductInfoVO jsonToBean = JsonUtil.getJsonToBean(crm_productEntity, CrmProductInfoVO.class);
            jsonToBean.setCategoryName(category.getName());
            vo.setCrmProduct(jsonToBean);
        }

        //获取客户
        QueryWrapper<CrmCustomerEntity> queryWrapperCrmCustomer = new QueryWrapper<>();
        // The customer is looked up by id and attached through JSON conversion, with no check that
        // it exists.
        queryWrapperCrmCustomer.lambda().eq(CrmCustomerEntity::getId,entity.getCustomerId());
        CrmCustomerEntity crm_customerEntity =crmCustomerService.getOne(queryWrapperCrmCustomer);
        vo.setCrmCustomer(JsonUtil.getJsonToBean(crm_customerEntity, CrmCustomerInfoVO.class));
        return ActionResult.success(vo);
    }

    /**
     * 详情用接口
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmProductRelationInfoVO> detailInfo(@PathVariable("id") String id){

        // Detail variant: returns the record converted to the VO, with none of the product,
        // customer or name lookups that info performs.
        CrmProductRelationEntity entity = crmProductRelationService.getInfo(id);
        CrmProductRelationInfoVO vo = JsonUtil.getJsonToBean(entity, CrmProductRelationInfoVO.class);
        return ActionResult.success(vo);
    }


    /**
     * 修改接口
     * @param id
     * @param crmProductRelationUpForm
     * @return
     * @throws DataException
     */

    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id,
                               @RequestBody @Valid CrmProductRelationUpForm crmProductRelationUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        // The current record is loaded before the update so its old product and customer are still
        // known for the relation change below.
        CrmProductRelationEntity entity = crmProductRelationService.getInfo(id);
        if(entity != null){
            //主表数据转换 自定义逻辑
            CrmProductRelationEntity subentity = JsonUtil.getJsonToBean(crmProductRelationUpForm, CrmProductRelationEntity.class);
            // A form marked stopped re-stamps the stop time and stop user on every update, not
            // only on the first change to stopped.
            if(subentity.getIsStop() == 1){
                subentity.setStopTime(DateUtil.getNowDate());
                subentity.setStopUser(userInfo.getUserId());
            }
            crmProductRelationService.update(id, subentity);
            // When either the product or the customer differs from the stored record, the old pair
            // is first removed from the customer-company relation and the new pair is then added.
            // Both run inside the @DSTransactional boundary.
            if (!StrUtil.equals(crmProductRelationUpForm.getProductId(),entity.getProductId()) || !StrUtil.equals(crmProductRelationUpForm.getCustomerId(),entity.getCustomerId())) {
                crmCustomerCompanyRelationService.updateByRemoveProduct(entity.getProductId(),entity.getCustomerId() );
                crmCustomerCompanyRelationService.updateByAddProduct(crmProductRelationUpForm.getProductId(),crmProductRelationUpForm.getCustomerId());

            }

        }else{
            return ActionResult.fail("更新失败，数据不存在");
        }
        return ActionResult.success("更新成功");
    }
    /**
     * 删除接口
     * @param crmProductInfoVO
     * @return
     */
    @PostMapping("delete")
    @DSTransactional
    public ActionResult delete(@RequestBody  CrmProductInfoVO  crmProductInfoVO){
        // Finds the record by the product VO's id and product code. When none is found, nothing is
        // deleted and success is still returned.
        CrmProductRelationEntity entity=crmProductRelationService.getInfoByProductId(crmProductInfoVO.getId(),crmProductInfoVO.getProductCode());
        if(entity!=null){
            crmProductRelationService.delete(entity);
            // The relation is removed using the pair of the deleted entity, so the
            // customer-company data follows the deleted record.
            crmCustomerCompanyRelationService.updateByRemoveProduct(entity.getProductId(),entity.getCustomerId());
        }
        return ActionResult.success("删除成功");
    }
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id){
        // Same as the delete above, but the record is found by its own id; a missing id also
        // returns success.
        CrmProductRelationEntity entity=crmProductRelationService.getInfo(id);
        if(entity!=null){
            crmProductRelationService.delete(entity);
            crmCustomerCompanyRelationService.updateByRemoveProduct(entity.getProductId(),entity.getCustomerId());
        }
        return ActionResult.success("删除成功");
    }

    //判断是否是同公司的产品 然后返回 否则不返回
    @GetMapping("/judgeCompanyProduct/{productId}")
    @DSTransactional
    public ActionResult judgeCompanyProduct(@PathVariable("productId") String productId) {
        // Returns the product with its category name only when the product's company (its
        // category's parent id) lies in the current user's organization trees. Otherwise the
        // endpoint returns an empty success.
        UserInfo userInfo=userProvider.get();
        QueryWrapper<UserRelationEntity> query=new QueryWrapper<>();
        query.lambda().eq(UserRelationEntity::getUserId,userInfo.getUserId());
        query.lambda().eq(UserRelationEntity::getObjectType,"Organize");
        List<String> organizeIds = new ArrayList<>();
        // Only user relations of object type "Organize" are used. Their object ids are the
        // starting points for PermissionUtil.getOrgIdsTree, which returns a list of organization
        // id chains.
        userRelationService.list(query).forEach(u -> {organizeIds.add(u.getObjectId()); });
        List<LinkedList<String>> orgIdsTree = PermissionUtil.getOrgIdsTree(organizeIds, 1, organizeService);
        CrmProductEntity oneProduct = crmProductService.getOne(Wrappers.<CrmProductEntity>lambdaQuery().eq(CrmProductEntity::getId,productId));
        CrmProductCategoryEntity oneCategory = crmProductCategoryService.getOne(Wrappers.<CrmProductCategoryEntity>lambdaQuery().eq(CrmProductCategoryEntity::getId,oneProduct.getCategoryId()));
        Boolean flag=false;
        // The loop does not stop at the first hit. The flag ends true if any chain contains the
        // category's parent id.
        for (LinkedList<String> organizeId:orgIdsTree) {
            if(organizeId.contains(oneCategory.getParentId())){
                flag=true;
            }
        }
        // The VO is built before the check, but it is returned only when the flag is true.
        CrmProductInfoVO vo = JsonUtil.getJsonToBean(oneProduct, CrmProductInfoVO.class);
        vo.setCategoryName(oneCategory.getName());
        if(flag){
            return ActionResult.success(vo);
        }
        return ActionResult.success();

    }

    //判断当前产品是否为重复录入的产品
    @PostMapping("judgeProductRepeat")
    @DSTransactional
    public ActionResult judgeProductRepeat(@RequestBody CrmProductRelationCrForm crmProductRelationCrForm){
        // Same duplicate key as create, checked without its lock. Existing records are returned as
        // data, and an empty success means the pair is new.
        List<CrmProductRelationEntity> list = crmProductRelationService.list(Wrappers.<CrmProductRelationEntity>lambdaQuery().eq(CrmProductRelationEntity::getCustomerId, crmProductRelationCrForm.getCustomerId()).eq(CrmProductRelationEntity::getProductId, crmProductRelationCrForm.getProductId()));
        if(list.size()>0){
            return ActionResult.success(list);
        }
        return ActionResult.success();

    }

    /**
     * Keeps only the customers that have a relation record for at least one product in their
     * productList. Each kept customer's productList is narrowed to the related products, and their
     * names are joined into productNames.
     */
    @PostMapping("getProductBelongCustomer")
    public ActionResult getProductBelongCustomer(@RequestBody List<CrmCustomerListVO> customerList){
        customerList.stream().forEach(customer -> {
            String id = customer.getId();
            List<HashMap> productList = customer.getProductList();
            // Each product map must contain "id", and later "productName"; the values are read
            // through toString.
            List<String> id1 = productList.stream().map(map -> map.get("id").toString()).collect(Collectors.toList());
            List<CrmProductRelationEntity> listByCustomerIdAndProductList = crmProductRelationService.getListByCustomerIdAndProductList(id, id1);
            if (CollectionUtil.isNotEmpty(listByCustomerIdAndProductList)) {
                List<String> collect1 = listByCustomerIdAndProductList.stream().map(CrmProductRelationEntity::getProductId).collect(Collectors.toList());
                // For example, a customer listing products p1 and p2 with a relation only for p1
                // keeps the list [p1], and productNames becomes p1's name alone.
                List<HashMap> id2 = productList.stream().filter(map -> collect1.contains(map.get("id").toString())).collect(Collectors.toList());
                String productName = id2.stream().map(map -> map.get("productName").toString()).collect(Collectors.joining(","));
                customer.setProductList(id2);
                customer.setProductNames(productName);
                // isInspect serves here only as a kept/dropped marker, 1 when at least one product
                // is related and 0 otherwise, and the filter below reads it back.
                customer.setIsInspect(1);
            }else{
                customer.setIsInspect(0);
            }
        });
        // The input customer objects themselves were modified above, and those marked 1 are
        // returned in their original order.
        List<CrmCustomerListVO> collect = customerList.stream().filter(customer -> customer.getIsInspect() == 1).collect(Collectors.toList());
        return ActionResult.success(collect);

    }
}
