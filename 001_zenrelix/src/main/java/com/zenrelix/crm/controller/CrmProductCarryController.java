/*
 * Exposes product implementation-period records over REST under /api/crm/CrmProductCarry: a
 * filtered list, create, two lookup views, update and delete. Persistence and the duplicate-period
 * checks are handed to CrmProductCarryService. The other two injected services enrich results: the
 * category service widens list filters to child categories, and the authorization-module service
 * supplies module names. Entities are turned into view objects by a JSON round trip through
 * JsonUtil, then adjusted field by field. Each response is wrapped in ActionResult.
 */
package com.zenrelix.crm.controller;

import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmAuthorizationModuleEntity;
import com.zenrelix.crm.entity.CrmProductCarryEntity;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.model.crmproductcarry.CrmProductCarryCrForm;
import com.zenrelix.crm.model.crmproductcarry.CrmProductCarryInfoVO;
import com.zenrelix.crm.model.crmproductcarry.CrmProductCarryListVO;
import com.zenrelix.crm.model.crmproductcarry.CrmProductCarryPagination;
import com.zenrelix.crm.model.crmproductcarry.CrmProductCarryUpForm;
import com.zenrelix.crm.service.CrmAuthorizationModuleService;
import com.zenrelix.crm.service.CrmProductCarryService;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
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
 * 产品实施周期
 *
 */
@RestController
@Api(tags = "产品实施周期", value = "crm")
@RequestMapping("/api/crm/CrmProductCarry")
public class CrmProductCarryController {
    private static final Logger log = LoggerFactory.getLogger(CrmProductCarryController.class);

    /**
     * Turns stored dictionary codes into display names. The list and detail views use it with the
     * "contractType" and "CustomerGrade" dictionaries.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmProductCarryService crmProductCarryService;
    @Autowired
    private CrmAuthorizationModuleService crmAuthorizationModuleService;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;

    /**
     * 列表
     *
     * @param crmProductCarryPagination 参数
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmProductCarryPagination crmProductCarryPagination) throws IOException {
        //查询条件包含子分类
        if (!ObjectUtil.isEmpty(crmProductCarryPagination.getCategoryIdList())){
            // Fetches the child categories of the requested ids. Their ids are appended in place
            // to the request's own list, so the filter covers parents and children. For example,
            // [A] whose children are B and C becomes [A, B, C]. Duplicates are not removed.
            List<CrmProductCategoryEntity> infoByParentId = crmProductCategoryService.getInfoByParentId(crmProductCarryPagination.getCategoryIdList());
            if (!ObjectUtil.isEmpty(infoByParentId)){
                List<String> collect = infoByParentId.stream().map(item -> item.getId()).collect(Collectors.toList());
                crmProductCarryPagination.getCategoryIdList().addAll(collect);
            }
        }
        // The same pagination object is copied into the response's pagination below, so its paging
        // fields after this call are what the client receives.
        List<CrmProductCarryEntity> list = crmProductCarryService.getList(crmProductCarryPagination);
        // Converts each entity to a list row through JSON, keeping fields whose names match.
        List<CrmProductCarryListVO> listVO = JsonUtil.getJsonToList(list, CrmProductCarryListVO.class);

        //解析数据
        for (CrmProductCarryListVO vo : listVO) {
            //合同类型
            vo.setContractType(baseDataUtil.getDictName(vo.getContractType(),"contractType"));
            //医院等级
            vo.setHospitalGrade(baseDataUtil.getDictName(vo.getHospitalGrade(),"CustomerGrade"));
            // Makes one service call per row to resolve the authorization module. If nothing is
            // found, the row keeps no module name.
            CrmAuthorizationModuleEntity info = crmAuthorizationModuleService.getInfo(vo.getAuthorizationModule());
            if (ObjectUtil.isNotEmpty(info)){
                vo.setAuthorizationModuleName(info.getModuleName());
            }
        }

        // Wraps the converted rows together with the pagination copied from the request object.
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Copies the request's paging fields into the response by JSON conversion, so only
        // matching field names carry over.
        PaginationVO paginationVO = JsonUtil.getJsonToBean(crmProductCarryPagination, PaginationVO.class);
        vo.setPagination(paginationVO);

        return ActionResult.success(vo);
    }


    /**
     * 添加
     *
     * @param crmProductCarryCrForm 参数
     * @return
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid CrmProductCarryCrForm crmProductCarryCrForm) throws DataException {
        // A duplicate authorization period is thrown as DataException with the failure message, so
        // the products saved before it are rolled back.
        Boolean aBoolean = crmProductCarryService.create(crmProductCarryCrForm);
        // A true result from the service means the period is a duplicate and turns into a failure
        // response. False means the records were created.
        if (aBoolean){
            return ActionResult.fail("产品授权周期重复,必须要有默认数据");
        }
        return ActionResult.success("创建成功");
    }


    /**
     * 详情
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmProductCarryInfoVO> info(@PathVariable("id") String id) {
        // A missing record gives a failure response rather than an empty success.
        CrmProductCarryEntity entity = crmProductCarryService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        CrmProductCarryInfoVO vo = JsonUtil.getJsonToBean(entity, CrmProductCarryInfoVO.class);
        //数据回显
        List<String> productList = new ArrayList<>();
        // Wraps the single stored product name in a list so the edit form receives the shape it
        // submits.
        productList.add(vo.getProductName());
        vo.setProductList(productList);
        //时间范围
        List<Long> timeScope = new ArrayList<>();
        // Converts the start and end dates to epoch milliseconds, in that order, for a range
        // picker. Both dates must be present on the record.
        timeScope.add(vo.getStartDate().getTime());
        timeScope.add(vo.getEndDate().getTime());
        vo.setTimeScope(timeScope);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmProductCarryInfoVO> detailInfo(@PathVariable("id") String id) {
        // Repeats the info view's lookup and form shaping, then adds the same display-name
        // resolution the list view applies.
        CrmProductCarryEntity entity = crmProductCarryService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        CrmProductCarryInfoVO vo = JsonUtil.getJsonToBean(entity, CrmProductCarryInfoVO.class);
        //数据回显
        List<String> productList = new ArrayList<>();
        productList.add(vo.getProductName());
        vo.setProductList(productList);
        //时间范围
        List<Long> timeScope = new ArrayList<>();
        timeScope.add(vo.getStartDate().getTime());
        timeScope.add(vo.getEndDate().getTime());
        vo.setTimeScope(timeScope);

        //合同类型
        vo.setContractType(baseDataUtil.getDictName(vo.getContractType(),"contractType"));
        //医院等级
        vo.setHospitalGrade(baseDataUtil.getDictName(vo.getHospitalGrade(),"CustomerGrade"));
        // Resolves the module name only when the lookup finds an entity. Otherwise the field stays
        // unset.
        CrmAuthorizationModuleEntity info = crmAuthorizationModuleService.getInfo(vo.getAuthorizationModule());
        if (ObjectUtil.isNotEmpty(info)){
            vo.setAuthorizationModuleName(info.getModuleName());
        }
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id                    主键值
     * @param crmProductCarryUpForm 参数
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmProductCarryUpForm crmProductCarryUpForm) throws DataException {
        // true signals a duplicate period and produces the failure response.
        Boolean update = crmProductCarryService.update(id, crmProductCarryUpForm);
        // Uses the same convention as create: true means a duplicate period and gives the failure
        // message.
        if (update){
            return ActionResult.fail("产品授权周期重复,必须要有默认数据");
        }
        return ActionResult.success("更新成功");
    }


    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // Deleting an id that does not exist still reports success, so repeated deletes of the
        // same id behave the same way.
        CrmProductCarryEntity entity = crmProductCarryService.getInfo(id);
        if (entity != null) {
            crmProductCarryService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
