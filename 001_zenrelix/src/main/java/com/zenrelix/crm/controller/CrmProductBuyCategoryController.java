/*
 * Serves REST endpoints for purchase product categories and merges the company's own purchase
 * categories with its built-in product categories into a two-level tree. The list endpoint forces
 * the company filter to the logged-in user's organization and loads that company's purchase
 * categories. It also loads the built-in categories whose parent is that organization and
 * re-parents them under "1". Every entry with parent "-1" then becomes a root, and setCategoryTree
 * attaches its direct children. Create saves to either the built-in table or the purchase table
 * depending on the parent, while info, detail, update and delete work on the purchase category
 * table by id.
 */
package com.zenrelix.crm.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmProductBuyCategoryEntity;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.model.crmproductbuycategory.CrmProductBuyCategoryCrForm;
import com.zenrelix.crm.model.crmproductbuycategory.CrmProductBuyCategoryInfoVO;
import com.zenrelix.crm.model.crmproductbuycategory.CrmProductBuyCategoryListVO;
import com.zenrelix.crm.model.crmproductbuycategory.CrmProductBuyCategoryPagination;
import com.zenrelix.crm.model.crmproductbuycategory.CrmProductBuyCategoryUpForm;
import com.zenrelix.crm.service.CrmProductBuyCategoryService;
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

@RestController
@Api(tags = "采购产品分类表", value = "crm")
@RequestMapping("/api/crm/CrmProductBuyCategory")
public class CrmProductBuyCategoryController {
    private static final Logger log = LoggerFactory.getLogger(CrmProductBuyCategoryController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private CrmProductBuyCategoryService crmProductBuyCategoryService;

    @Autowired
    private CrmProductCategoryService crmProductCategoryService;

    /**
     * 列表
    *
     * @param crmProductBuyCategoryPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmProductBuyCategoryPagination crmProductBuyCategoryPagination) throws IOException {
        //第一步获取当前登录用户所属的企业ID，将所有的分类数据显示出来,所有分类数据（包含内置的）
        UserInfo userInfo = userProvider.get();
        // Replaces any company ID sent by the client with the caller's organization, so the list
        // is always scoped to the user's company; StrUtil.equals is null-safe, so a missing value
        // in the request is overwritten too.
        if (!StrUtil.equals(crmProductBuyCategoryPagination.getCompanyId(), userInfo.getOrganizeId())){
            crmProductBuyCategoryPagination.setCompanyId(userInfo.getOrganizeId());
        }
        List<CrmProductBuyCategoryEntity> list = crmProductBuyCategoryService.getList(crmProductBuyCategoryPagination);
        for (CrmProductBuyCategoryEntity entity : list) {
        }
        List<CrmProductBuyCategoryListVO> listVO = JsonUtil.getJsonToList(list, CrmProductBuyCategoryListVO.class);
        for (CrmProductBuyCategoryListVO vo : listVO) {
        }
        //第二步获取内置的数据，将父ID设置为1，以便展示
        List<CrmProductCategoryEntity> infoByParentId = crmProductCategoryService.getInfoByParentId(CollectionUtil.list(false,crmProductBuyCategoryPagination.getCompanyId()));
        // Built-in categories are fetched by using the company ID as their parent, and re-pointing
        // them to "1" hangs them under the root whose id is "1". For example, an entry with
        // parentId "C01" becomes parentId "1", and setCategoryTree then lists it among that root's
        // children.
        infoByParentId.stream().forEach(entity -> {
            entity.setParentId("1");
        });
        // Built-in entries go through the same VO type as purchase entries so that both can share
        // one tree.
        List<CrmProductBuyCategoryListVO> jsonToList = JsonUtil.getJsonToList(infoByParentId, CrmProductBuyCategoryListVO.class);
        // Flags each built-in entry so the client can tell it apart from the company's own
        // purchase categories.
        jsonToList.stream().forEach(e -> {
            e.setInternal(true);
        });
        // The merged list is the child pool for tree building; built-in entries now have parent
        // "1", so the root filter below never selects them.
        listVO.addAll(jsonToList);
        List<CrmProductBuyCategoryListVO>  crmParent = new ArrayList<>();
        // Roots are exactly the entries whose parentId is "-1"; anything else is only reachable as
        // a child.
        crmParent = listVO.stream().filter(x -> StrUtil.equals(x.getParentId(), "-1")).collect(Collectors.toList());
        crmParent.stream().forEach(x -> {
            // The root with id "1" holds the built-in categories, so it is marked internal like
            // them.
            if (StrUtil.equals(x.getId(), "1")){
                x.setInternal(true);
            }
        });
        // distinct relies on the VO's equals. The roots are stored on the pagination object and
        // read back after the tree is filled in.
        crmProductBuyCategoryPagination.setParent(crmParent.stream().distinct().collect(Collectors.toList()));
        // Only one level is nested: roots receive their direct children, and deeper descendants
        // are not attached under those children.
        setCategoryTree(crmProductBuyCategoryPagination.getParent(), listVO);
        List<CrmProductBuyCategoryListVO> parent = crmProductBuyCategoryPagination.getParent();
        return ActionResult.success(parent);
    }

    /**
     * For each parent, sets ifParent and replaces its child list with every entry whose parentId
     * equals the parent's id, scanning the whole child list once per parent. It does nothing when
     * either list is empty or null, so roots then keep no child list. Parent ids must be non-null
     * because equals is called on them.
     */
    private void setCategoryTree(List<CrmProductBuyCategoryListVO> parent,List<CrmProductBuyCategoryListVO> child) {
        if (ObjectUtil.isEmpty(parent)||ObjectUtil.isEmpty(child))return;
        parent.stream().forEach(item ->{
            item.setIfParent(true);
            List <CrmProductBuyCategoryListVO> children = new ArrayList<>();
            for (Integer i=0;i < child.size();i++){
                if (item.getId().equals(child.get(i).getParentId())){
                    children.add(child.get(i));
                }
            }
            item.setChild(children);
        });
    }

    /**
     * 创建
    *
     * @param crmProductBuyCategoryCrForm 实体对象
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid CrmProductBuyCategoryCrForm crmProductBuyCategoryCrForm) throws DataException {
        // The same generated id is used whichever table receives the record.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        // Looking up the parent in the purchase table decides where the new category is stored.
        CrmProductBuyCategoryEntity byId = crmProductBuyCategoryService.getById(crmProductBuyCategoryCrForm.getParentId());
        //父分类不在采购分类中或为内置分类时，保存到内置产品分类表
        if (ObjectUtil.isEmpty(byId)||StrUtil.equals(crmProductBuyCategoryCrForm.getParentId(),"1")){
            // Reached when the parent is "1" or is not a purchase category. The entry is saved as
            // a built-in category with its parent replaced by the user's organization ID, which is
            // how the list endpoint later finds it and shows it under "1".
            CrmProductCategoryEntity entity = JsonUtil.getJsonToBean(crmProductBuyCategoryCrForm, CrmProductCategoryEntity.class);
            //父ID填充成当前登录用户的公司ID
            entity.setParentId(userInfo.getOrganizeId());
            entity.setId(mainId);
            crmProductCategoryService.save(entity);
        }else {
            // Otherwise the entry is saved as a purchase category owned by the user's
            // organization.
            CrmProductBuyCategoryEntity entity = JsonUtil.getJsonToBean(crmProductBuyCategoryCrForm, CrmProductBuyCategoryEntity.class);
            entity.setId(mainId);
            entity.setCompanyId(userInfo.getOrganizeId());
            crmProductBuyCategoryService.save(entity);
        }
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmProductBuyCategoryInfoVO> info(@PathVariable("id") String id){
        // Info and detail return the same mapping of the stored purchase category.
        CrmProductBuyCategoryEntity entity = crmProductBuyCategoryService.getInfo(id);
        CrmProductBuyCategoryInfoVO vo = JsonUtil.getJsonToBean(entity, CrmProductBuyCategoryInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmProductBuyCategoryInfoVO> detailInfo(@PathVariable("id") String id){
        CrmProductBuyCategoryEntity entity = crmProductBuyCategoryService.getInfo(id);
        CrmProductBuyCategoryInfoVO vo = JsonUtil.getJsonToBean(entity, CrmProductBuyCategoryInfoVO.class);
        return ActionResult.success(vo);
    }


    /**
     * 修改
     *
     * @param id 主键
     * @param crmProductBuyCategoryUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmProductBuyCategoryUpForm crmProductBuyCategoryUpForm) throws DataException {
        userProvider.get();
        CrmProductBuyCategoryEntity entity = crmProductBuyCategoryService.getInfo(id);
        if(entity != null) {
            // The form is copied into a fresh entity, and the service's update applies it to the
            // row with the given id.
            CrmProductBuyCategoryEntity subentity = JsonUtil.getJsonToBean(crmProductBuyCategoryUpForm, CrmProductBuyCategoryEntity.class);

            crmProductBuyCategoryService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id){
        // Success is reported whether or not a row with this id was found.
        CrmProductBuyCategoryEntity entity = crmProductBuyCategoryService.getInfo(id);
        if (entity != null) {
            crmProductBuyCategoryService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
