/*
 * Serves the product-category API: it builds trees whose top-level nodes are organizations and
 * whose children are the categories whose parentId equals an organization id, and it handles
 * create, update, soft delete and enable/disable of categories. In each tree endpoint the root
 * list is stored on the pagination object before the category query. The same root objects then
 * get their children attached in place by a tree builder and are returned. The getListAll tree
 * also hangs each category's products, with their versions, under it as leaf nodes. Disabling a
 * category through update also disables its products, and delete refuses categories that still
 * have products.
 */
package com.zenrelix.crm.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.ActionResultCode;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.entity.CrmProductVersionEntity;
import com.zenrelix.crm.model.crmproduct.CrmProductInfoVO;
import com.zenrelix.crm.model.crmproduct.CrmProductPagination;
import com.zenrelix.crm.model.crmproductcategory.CrmProductCategoryCrForm;
import com.zenrelix.crm.model.crmproductcategory.CrmProductCategoryInfoVO;
import com.zenrelix.crm.model.crmproductcategory.CrmProductCategoryListVO;
import com.zenrelix.crm.model.crmproductcategory.CrmProductCategoryPagination;
import com.zenrelix.crm.model.crmproductcategory.CrmProductCategoryUpForm;
import com.zenrelix.crm.model.crmproductversion.CrmProductVersionListVO;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.crm.service.CrmProductVersionService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.PermissionEntityBase;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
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
 * 产品分类表
 *
 */
@RestController
@Api(tags = "产品分类表", value = "crm")
@RequestMapping("/api/crm/CrmProductCategory")
public class CrmProductCategoryController {
    private static final Logger log = LoggerFactory.getLogger(CrmProductCategoryController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;
    @Autowired
    private CrmProductVersionService crmProductVersionService;
    @Autowired
    private CrmProductService crmProductService;
    @Autowired
    private UserService userService;

    @Autowired
    private OrganizeService organizeService;


    /**
     * 列表
     *
     * @param crmProductCategoryPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmProductCategoryPagination crmProductCategoryPagination) throws IOException {
        List<CrmProductCategoryListVO> crmParent = new ArrayList<>();
        // Without a companyId, the roots are the organizations whose parent is "1"; with one, the
        // only root is that single organization.
        if (StringUtil.isEmpty(crmProductCategoryPagination.getCompanyId())) {
            List<OrganizeEntity> organizeByPartentId =  organizeService.getListByParentId("1");
            for (OrganizeEntity organizeEntity : organizeByPartentId) {
                CrmProductCategoryListVO infoVo = new CrmProductCategoryListVO();
                infoVo.setId(organizeEntity.getId());
                infoVo.setName(organizeEntity.getFullName() + "(" + organizeEntity.getEnCode() + ")");
                crmParent.add(infoVo);
            }
            if (CollectionUtil.isNotEmpty(crmParent)) {
                // The two filters split the roots into the current user's organization and all
                // others, keeping their order. With roots [A, B, C] and the user in B, the result
                // is [B, A, C].
                List<CrmProductCategoryListVO> collect = crmParent.stream().filter(e -> StrUtil.equals(e.getId(), userProvider.get().getOrganizeId())).collect(Collectors.toList());
                List<CrmProductCategoryListVO> collect1 = crmParent.stream().filter(e -> !StrUtil.equals(e.getId(), userProvider.get().getOrganizeId())).collect(Collectors.toList());
                crmParent = CollectionUtil.list(false);
                crmParent.addAll(collect);
                crmParent.addAll(collect1);
            }
        } else {
            OrganizeEntity organizeEntity = organizeService.getInfo(crmProductCategoryPagination.getCompanyId());
            CrmProductCategoryListVO infoVo = new CrmProductCategoryListVO();
            infoVo.setId(organizeEntity.getId());
            infoVo.setName(organizeEntity.getFullName() + "(" + organizeEntity.getEnCode() + ")");
            crmParent.add(infoVo);
        }

        // The roots are set on the pagination before getList, so the category query receives them
        // along with the other filters.
        crmProductCategoryPagination.setParent(crmParent.stream().distinct().collect(Collectors.toList()));
        List<CrmProductCategoryEntity> list = crmProductCategoryService.getList(crmProductCategoryPagination);
        List<CrmProductCategoryListVO> listVO = JsonUtil.getJsonToList(list, CrmProductCategoryListVO.class);
        // setCategoryTree fills the root objects in place, which is why the filled tree is read
        // back through getParent() for the response.
        setCategoryTree(crmProductCategoryPagination.getParent(), listVO);
        return ActionResult.success(crmProductCategoryPagination.getParent());
    }

    /**
     * 列表
     *
     * @param crmProductCategoryPagination
     * @return
     */
    @PostMapping("/getListAll")
    public ActionResult listAll(@RequestBody CrmProductCategoryPagination crmProductCategoryPagination) throws IOException {
        List<CrmProductCategoryListVO> crmParent = new ArrayList<>();
        if (StringUtil.isEmpty(crmProductCategoryPagination.getCompanyId())) {
            // Unlike list, this takes the companies from getCompanyList for the given menuId and
            // then keeps only those whose parent is "1". The same ordering, with the user's own
            // organization first, follows.
            List<OrganizeEntity> organizeByPartentId =  organizeService.getCompanyList(crmProductCategoryPagination.getMenuId());
            organizeByPartentId = organizeByPartentId.stream().filter(x-> StrUtil.equals(x.getParentId(),"1")).collect(Collectors.toList());
            for (OrganizeEntity organizeEntity : organizeByPartentId) {
                CrmProductCategoryListVO infoVo = new CrmProductCategoryListVO();
                infoVo.setId(organizeEntity.getId());
                infoVo.setName(organizeEntity.getFullName() + "(" + organizeEntity.getEnCode() + ")");
                crmParent.add(infoVo);
            }
            if (CollectionUtil.isNotEmpty(crmParent)) {
                List<CrmProductCategoryListVO> collect = crmParent.stream().filter(e -> StrUtil.equals(e.getId(), userProvider.get().getOrganizeId())).collect(Collectors.toList());
                List<CrmProductCategoryListVO> collect1 = crmParent.stream().filter(e -> !StrUtil.equals(e.getId(), userProvider.get().getOrganizeId())).collect(Collectors.toList());
                crmParent = CollectionUtil.list(false);
                crmParent.addAll(collect);
                crmParent.addAll(collect1);
            }
        } else {
            OrganizeEntity organizeEntity = organizeService.getInfo(crmProductCategoryPagination.getCompanyId());
            CrmProductCategoryListVO infoVo = new CrmProductCategoryListVO();
            infoVo.setId(organizeEntity.getId());
            infoVo.setName(organizeEntity.getFullName() + "(" + organizeEntity.getEnCode() + ")");
            crmParent.add(infoVo);
        }

        crmProductCategoryPagination.setParent(crmParent.stream().distinct().collect(Collectors.toList()));
        List<CrmProductCategoryEntity> list = crmProductCategoryService.getList(crmProductCategoryPagination);
        List<CrmProductCategoryListVO> listVO = JsonUtil.getJsonToList(list, CrmProductCategoryListVO.class);
        // This tree builder also loads each category's products, so the response goes one level
        // deeper than the one from list.
        setCategoryAllTree(crmProductCategoryPagination.getParent(), listVO);
        return ActionResult.success(crmProductCategoryPagination.getParent());
    }

    /**
     * 获取产品列表(全部)
     *
     * @param crmProductCategoryPagination 分页模型
     * @return
     */
    @PostMapping("/getAllProductList")
    public ActionResult getAllProductList(@RequestBody CrmProductCategoryPagination crmProductCategoryPagination) throws IOException {
        List<CrmProductCategoryListVO> crmParent = new ArrayList<>();
        // Every organization returned by getList(null) becomes a root, ordered by its sort code.
        List<OrganizeEntity>  companyList = organizeService.getList(null);
        companyList = companyList.stream().sorted(Comparator.comparing(PermissionEntityBase::getSortCode)).collect(Collectors.toList());
        if (!ObjectUtil.isEmpty(companyList)) {
            companyList.stream().forEach(item -> {
                CrmProductCategoryListVO infoVo = new CrmProductCategoryListVO();
                infoVo.setId(item.getId());
                infoVo.setName(item.getFullName() + "(" + item.getEnCode() + ")");
                crmParent.add(infoVo);
            });
        }
        if(!StrUtil.isBlank(crmProductCategoryPagination.getParentId())){
            // With a parentId, only the root whose id equals it is kept. For example, parentId "X"
            // leaves [X], or an empty list if no organization has that id, and an empty root list
            // makes the tree step return at once.
            crmProductCategoryPagination.setParent(crmParent.stream().distinct().filter(i-> i.getId().equals(crmProductCategoryPagination.getParentId())).collect(Collectors.toList()));
        }else{ crmProductCategoryPagination.setParent(crmParent.stream().distinct().collect(Collectors.toList()));
        }
        // An empty enabledMark is replaced with "1" before the query, so this endpoint filters on
        // that value unless the caller sends another.
        if(StringUtil.isEmpty(crmProductCategoryPagination.getEnabledMark())){
            crmProductCategoryPagination.setEnabledMark("1"); //默认只查有效的分类
        }
        List<CrmProductCategoryEntity> list = crmProductCategoryService.getList(crmProductCategoryPagination);

        List<CrmProductCategoryListVO> listVO = JsonUtil.getJsonToList(list, CrmProductCategoryListVO.class);
            // Only categories are attached here; no products are loaded, despite the endpoint's
            // purpose.
            setCategoryTree(crmProductCategoryPagination.getParent(), listVO);
        return ActionResult.success(crmProductCategoryPagination.getParent());
    }

    /**
     * 父子结构处理
     */
    private void setCategoryTree(List<CrmProductCategoryListVO> parent, List<CrmProductCategoryListVO> child) {
        // If either list is empty, nothing is changed and the roots are returned without ifParent
        // or child set.
        if (ObjectUtil.isEmpty(parent) || ObjectUtil.isEmpty(child)) {
            return;
        }
        parent.stream().forEach(item -> {
            // Each root gets only the categories whose parentId equals its id, one level deep.
            // With root A and categories c1 (parent A) and c2 (parent c1), A's child list is [c1],
            // and c2 appears nowhere in the tree.
            item.setIfParent(true);
            List<CrmProductCategoryListVO> children = new ArrayList<>();
            for (Integer i = 0; i < child.size(); i++) {
                if (item.getId().equals(child.get(i).getParentId())) {
                    children.add(child.get(i));
                }
            }
            item.setChild(children);
        });
    }

    /**
     * 父子结构处理
     */
    private void setCategoryAllTree(List<CrmProductCategoryListVO> parent, List<CrmProductCategoryListVO> child) {
        // As in setCategoryTree, empty input leaves the roots untouched.
        if (ObjectUtil.isEmpty(parent) || ObjectUtil.isEmpty(child)) {
            return;
        }
        parent.stream().forEach(item -> {
            item.setIfParent(true);
            List<CrmProductCategoryListVO> children = new ArrayList<>();
            for (Integer i = 0; i < child.size(); i++) {
                if (item.getId().equals(child.get(i).getParentId())) {
                    // A fresh pagination and a mutable ArrayList are built for each matching
                    // category, because getCrmProductListVo appends sub-category ids to this list.
                    // This runs one product query, plus the version and name lookups, per matching
                    // category.
                    CrmProductPagination crmProductPagination = new CrmProductPagination();
                    List<String> list = new ArrayList<>();
                    list.add(child.get(i).getId());
                    crmProductPagination.setCategoryIdList(list);
                    List<CrmProductInfoVO> crmProductListVo = getCrmProductListVo(crmProductPagination);
                    List<CrmProductCategoryListVO> categoryListVO=new ArrayList<>();
                    for(CrmProductInfoVO vo:crmProductListVo) {
                        // Each product is shaped as a category node: id is the product id, name is
                        // the product name, parentId is its categoryId and sort is fixed at "0".
                        // This lets the client render products as tree leaves.
                        CrmProductCategoryListVO crmProductCategoryListVO = new CrmProductCategoryListVO();
                        crmProductCategoryListVO.setId(vo.getId());
                        crmProductCategoryListVO.setName(vo.getProductName());
                        crmProductCategoryListVO.setParentId(vo.getCategoryId());
                        crmProductCategoryListVO.setSort("0");
                        categoryListVO.add(crmProductCategoryListVO);
                    }
                    // The product nodes replace whatever child list the category node already had.
                    child.get(i).setChild(categoryListVO);
                    children.add(child.get(i));
                }
            }
            item.setChild(children);
        });
    }

    /**
     * 获取产品列表
     */
    private List<CrmProductInfoVO> getCrmProductListVo(CrmProductPagination crmProductPagination) {
        // The category ids are widened with the direct sub-categories of the given ids, one level
        // only. For example, [c1] with sub-categories c3 and c4 becomes [c1, c3, c4].
        // Sub-categories of c3 are not added.
        if (!ObjectUtil.isEmpty(crmProductPagination.getCategoryIdList())) {
            List<CrmProductCategoryEntity> infoByParentId = crmProductCategoryService.getInfoByParentId(crmProductPagination.getCategoryIdList());
            if (!ObjectUtil.isEmpty(infoByParentId)) {
                List<String> collect = infoByParentId.stream().map(item -> item.getId()).collect(Collectors.toList());
                // addAll mutates the caller's list, so the list passed in must be modifiable.
                crmProductPagination.getCategoryIdList().addAll(collect);
            }
        }
        // Fixed isAuth and deleteFlag values are passed to the product query whatever the caller
        // set.
        crmProductPagination.setIsAuth(0);
        crmProductPagination.setDeleteFlag(1);
        List<CrmProductEntity> list = crmProductService.getList(crmProductPagination);
        List<CrmProductInfoVO> listVO = JsonUtil.getJsonToList(list, CrmProductInfoVO.class);
        for (CrmProductInfoVO vo : listVO) {

            // productId mirrors id, and each product's versions are fetched with a separate query
            // per product.
            vo.setProductId(vo.getId());
            List<CrmProductVersionEntity> listByProductId = crmProductVersionService.getListByProductId(vo.getId());
            List<CrmProductVersionListVO> jsonToList = JsonUtil.getJsonToList(listByProductId, CrmProductVersionListVO.class);
            vo.setVersionList(jsonToList);
        }
        //回传值赋值
        selectValues(listVO);
        return listVO;
    }

    /**
     * 回传值赋值
     *
     * @param outputVo
     */
    private void selectValues(List<CrmProductInfoVO> outputVo) {
        if (ObjectUtil.isEmpty(outputVo)) {
            return;
        }
        //分类名称及公司名称回传
        outputVo.stream().forEach(item -> {
            CrmProductCategoryEntity entity = this.crmProductCategoryService.getInfo(item.getCategoryId());
            if (Objects.isNull(entity)) {
                // Returning inside the forEach lambda skips only this product, so it keeps an
                // empty category name and company name.
                return;
            }
            item.setCategoryName(entity.getName());
            // The company name comes from the category's parentId. When that is no organization id
            // (a sub-category), the company name stays empty.
            String parentId=entity.getParentId();
            OrganizeEntity info = organizeService.getInfo(parentId);
            if (info == null) {
                return;
            }
            // The company name uses the same "FullName(EnCode)" form as the organization nodes of
            // the trees.
            item.setCompanyName(info.getFullName()+"("+info.getEnCode()+")");

        });

    }


    /**
     * 新建
     *
     * @param crmProductCategoryCrForm
     * @return
     */
    @PostMapping()
    @DSTransactional
    public ActionResult create(@RequestBody @Valid CrmProductCategoryCrForm crmProductCategoryCrForm) throws DataException {
        // A new UUID always becomes the id, overriding any id carried by the form.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        CrmProductCategoryEntity entity = JsonUtil.getJsonToBean(crmProductCategoryCrForm, CrmProductCategoryEntity.class);
        entity.setId(mainId);
        crmProductCategoryService.save(entity);
        return ActionResult.success("创建成功");
    }


    /**
     * 删除
     *
     * @param ids
     * @return
     */
    @DeleteMapping("/batchRemove/{ids}")
    @DSTransactional
    public ActionResult batchRemove(@PathVariable("ids") String ids) {
        // Each comma-separated id goes through delete() on its own, so products block removal per
        // id and not for the whole batch.
        String[] idList = ids.split(",");
        // Counts only the categories actually removed.
        int i = 0;
        for (String id : idList) {
            if (ActionResultCode.Success.getCode() == delete(id).getCode()) {
                i++;
            }
        }
        // The batch reports success if at least one id was removed. With "a,b,c" where b still has
        // products, i is 2 and the response is success, although b remains.
        if (i == 0) {
            return ActionResult.fail("删除失败");
        } else {
            return ActionResult.success("删除成功");
        }
    }

    /**
     * 获取
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmProductCategoryInfoVO> info(@PathVariable("id") String id) {
        CrmProductCategoryEntity entity = crmProductCategoryService.getInfo(id);
        // info and detailInfo share the same lookup and the same conversion into
        // CrmProductCategoryInfoVO.
        CrmProductCategoryInfoVO vo = JsonUtil.getJsonToBean(entity, CrmProductCategoryInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 获取
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmProductCategoryInfoVO> detailInfo(@PathVariable("id") String id) {
        CrmProductCategoryEntity entity = crmProductCategoryService.getInfo(id);
        CrmProductCategoryInfoVO vo = JsonUtil.getJsonToBean(entity, CrmProductCategoryInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @param crmProductCategoryUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmProductCategoryUpForm crmProductCategoryUpForm) throws DataException {
        userProvider.get();
        // The category must exist before anything is written; for a missing id, neither products
        // nor the category change.
        CrmProductCategoryEntity entity = crmProductCategoryService.getInfo(id);
        if (entity != null) {
            CrmProductCategoryEntity subentity = JsonUtil.getJsonToBean(crmProductCategoryUpForm, CrmProductCategoryEntity.class);
            // Only the value "0" triggers the product step. Every product whose categoryId equals
            // this id gets enabledMark 0 in the same transaction. Products under sub-categories
            // are not touched, and setting "1" does not re-enable any products.
            if("0".equals(subentity.getEnabledMark())){
                UpdateWrapper<CrmProductEntity> updateWrapper=new UpdateWrapper<>();
                updateWrapper.lambda().eq(CrmProductEntity::getCategoryId,id);
                updateWrapper.lambda().set(CrmProductEntity::getEnabledMark, 0);
                crmProductService.update(updateWrapper);
            }
            // The category itself is written after its products, with the form's fields applied to
            // the given id.
            crmProductCategoryService.update(id, subentity);
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        CrmProductCategoryEntity entity = crmProductCategoryService.getInfo(id);

        // Any product row the query returns for this categoryId blocks the delete. Products under
        // sub-categories and the sub-categories themselves are not checked.
        List<CrmProductEntity> list = crmProductService.list(Wrappers.<CrmProductEntity>lambdaQuery().eq(CrmProductEntity::getCategoryId,id));
        if(ObjectUtil.isEmpty(list)) {
            if (!ObjectUtil.isEmpty(entity)) {
                // The delete is soft: the row stays, and deleteFlag 1, the deleting user's id and
                // the current time are written through updateById.
                entity.setDeleteFlag(1);
                entity.setDeleteUserId(userProvider.get().getUserId());
                entity.setDeleteTime(DateUtil.getNowDate());
                crmProductCategoryService.updateById(entity);
                return ActionResult.success("删除成功");
            }
        }
        // A category that still has products, or that does not exist, is left unchanged, and the
        // call returns a fail result.
        return ActionResult.fail("删除失败");
    }

    /**
     * 启用
     *
     * @param id
     * @return
     */
    @PutMapping("/enable/{id}")
    @DSTransactional
    public ActionResult enable(@PathVariable("id") String id) throws DataException {
        // Only the category's own flag is set here. Unlike update with enabledMark "0", enable and
        // disable leave the category's products unchanged.
        CrmProductCategoryEntity entity =crmProductCategoryService.getInfo(id);
        if (null != entity) {
            entity.setEnabledMark("1");
            crmProductCategoryService.updateById(entity);
            return ActionResult.success("启用成功");
        }
        return ActionResult.fail("产品不存在");
    }

    /**
     * 禁用
     *
     * @param id
     * @return
     */
    @PutMapping("/disabled/{id}")
    @DSTransactional
    public ActionResult disabled(@PathVariable("id") String id) throws DataException {
        CrmProductCategoryEntity entity =crmProductCategoryService.getInfo(id);
        if (null != entity) {
            // Setting "0" here hides the category from getAllProductList when that endpoint falls
            // back to its enabledMark default, but its products keep their own enabledMark.
            entity.setEnabledMark("0");
            crmProductCategoryService.updateById(entity);
            return ActionResult.success("禁用成功");
        }
        return ActionResult.fail("产品不存在");
    }
}
