/*
 * Serves REST endpoints for product owner records, which tie a product to its manager, development
 * lead, test lead and a problem category. The list endpoint widens the category filter with child
 * categories from CrmProductCategoryService. It then replaces user ids and the dictionary value
 * with display text before returning the page. create refuses to run if any listed product already
 * has an owner record. The other endpoints hand reads, updates and deletes to
 * CrmProductUserService.
 */
package com.zenrelix.crm.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.entity.CrmProductUserEntity;
import com.zenrelix.crm.model.crmproductuser.CrmProductUserCrForm;
import com.zenrelix.crm.model.crmproductuser.CrmProductUserInfoVO;
import com.zenrelix.crm.model.crmproductuser.CrmProductUserListVO;
import com.zenrelix.crm.model.crmproductuser.CrmProductUserPagination;
import com.zenrelix.crm.model.crmproductuser.CrmProductUserUpForm;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.service.CrmProductUserService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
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
 * crm_product_user
 */
@RestController
@Api(tags = "crm_product_user", value = "system")
@RequestMapping("/api/crm/CrmProductUser")
public class CrmProductUserController {

    private static final Logger log = LoggerFactory.getLogger(CrmProductUserController.class);

    /**
     * Converts stored user ids and dictionary values into the display text used by the list and
     * detail views.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmProductUserService crmProductUserService;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;

    /**
     * 列表
     *
     * @param crmProductUserPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmProductUserPagination crmProductUserPagination) throws IOException {
        // When categories are chosen, the ids that getInfoByParentId returns for them are appended
        // to the same request list. For example, ["c1"] with children c2 and c3 becomes
        // ["c1","c2","c3"], so products in those children also match.
        if (!ObjectUtil.isEmpty(crmProductUserPagination.getCategoryIdList())){
            List<CrmProductCategoryEntity> infoByParentId = crmProductCategoryService.getInfoByParentId(crmProductUserPagination.getCategoryIdList());
            if(!ObjectUtil.isEmpty(infoByParentId)){
                List<String> collect = infoByParentId.stream().map(item -> item.getId()).collect(Collectors.toList());
                crmProductUserPagination.getCategoryIdList().addAll(collect);
            }
        }
        List<CrmProductUserEntity> list = crmProductUserService.getList(crmProductUserPagination);
        // The entities are overwritten in place with display text, before conversion. The list VOs
        // therefore carry names rather than the stored ids.
        for (CrmProductUserEntity entity: list) {
            entity.setProductManager(baseDataUtil.userSelectValues(entity.getProductManager()));
            entity.setExploitHead(baseDataUtil.userSelectValues(entity.getExploitHead()));
            entity.setProjectProblemId(baseDataUtil.getDictName(entity.getProjectProblemId(),"656791136572130245"));
            entity.setTestHead(baseDataUtil.userSelectValues(entity.getTestHead()));
        }

        List<CrmProductUserListVO> listVO = JsonUtil.getJsonToList(list, CrmProductUserListVO.class);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The request's pagination fields, including the widened category list's effect on the
        // query, are copied into the response paging block by field name.
        PaginationVO page = JsonUtil.getJsonToBean(crmProductUserPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新增
     *
     * @param crmProductUserCrForm
     * @return
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid CrmProductUserCrForm crmProductUserCrForm) throws DataException {
        // Every product in the form is checked first. The first one that already has an owner
        // record stops the request with its product name, for example "[P1]产品负责人用户已存在", and
        // nothing is created.
        if (CollectionUtil.isNotEmpty(crmProductUserCrForm.getProductList())){
            for (String productId : crmProductUserCrForm.getProductList()) {
                CrmProductUserEntity byProductId = crmProductUserService.getByProductId(productId);
                if (ObjectUtil.isNotEmpty(byProductId)){
                    return ActionResult.fail("[" + byProductId.getProductName() + "]"+"产品负责人用户已存在");
                }
            }
        }
        // Reached only when no listed product has an owner record, or when the form lists no
        // products.
        crmProductUserService.create(crmProductUserCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 根据产品id 获取产品负责人
     * @return
     */
    @GetMapping("/byProductId/{id}")
    public ActionResult byProductId(@PathVariable("id") String id){
        // All owner records of the product in the path are returned as a list.
        List<CrmProductUserEntity> entity = crmProductUserService.list(Wrappers.lambdaQuery(CrmProductUserEntity.class).eq(CrmProductUserEntity::getProductId, id));
        // The records are returned with raw stored values. No user or dictionary names are
        // resolved, unlike in the list and detail endpoints.
        List<CrmProductUserListVO> jsonToList = JsonUtil.getJsonToList(entity, CrmProductUserListVO.class);
        return ActionResult.success(jsonToList);
    }


    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmProductUserInfoVO> info(@PathVariable("id") String id) {
        // Returns stored values unchanged, which suits filling an edit form, where ids rather than
        // names are needed.
        CrmProductUserEntity entity = crmProductUserService.getInfo(id);
        CrmProductUserInfoVO vo = JsonUtil.getJsonToBean(entity, CrmProductUserInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmProductUserInfoVO> detailInfo(@PathVariable("id") String id) {
        // Unlike info, the user and dictionary fields below are replaced with display text,
        // matching what the list endpoint shows.
        CrmProductUserEntity entity = crmProductUserService.getInfo(id);
        CrmProductUserInfoVO vo = JsonUtil.getJsonToBean(entity, CrmProductUserInfoVO.class);
        vo.setProductManager(baseDataUtil.userSelectValues(vo.getProductManager()));
        vo.setExploitHead(baseDataUtil.userSelectValues(vo.getExploitHead()));
        vo.setProjectProblemId(baseDataUtil.getDictName(vo.getProjectProblemId(),"656791136572130245"));
        vo.setTestHead(baseDataUtil.userSelectValues(vo.getTestHead()));
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @param crmProductUserUpForm
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmProductUserUpForm crmProductUserUpForm) throws DataException {
        // The service receives the form directly. No existence check or product-duplicate check is
        // made here, unlike in create.
        crmProductUserService.update(id, crmProductUserUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // A missing id still returns success, so deleting twice gives the same response.
        CrmProductUserEntity entity = crmProductUserService.getInfo(id);
        if (entity != null) {
            crmProductUserService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
