/*
 * Serves REST endpoints for purchase products, scoped to the logged-in user's organization. The
 * list endpoint widens the selected category ids with their direct child categories and forces the
 * company filter. It then loads the products, attaches each product's versions and fills category
 * and company names before wrapping the rows in a page result. Create builds a product code from
 * the organization's code, or "Other" when no category is given, then saves to the built-in
 * product table or the purchase product table depending on the category. Info, detail, update and
 * delete treat a record from another organization as absent.
 */
package com.zenrelix.crm.controller;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmProductBuyCategoryEntity;
import com.zenrelix.crm.entity.CrmProductBuyEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.entity.CrmProductVersionEntity;
import com.zenrelix.crm.model.crmproductbuy.CrmProductBuyCrForm;
import com.zenrelix.crm.model.crmproductbuy.CrmProductBuyInfoVO;
import com.zenrelix.crm.model.crmproductbuy.CrmProductBuyListVO;
import com.zenrelix.crm.model.crmproductbuy.CrmProductBuyPagination;
import com.zenrelix.crm.model.crmproductbuy.CrmProductBuyUpForm;
import com.zenrelix.crm.model.crmproductversion.CrmProductVersionListVO;
import com.zenrelix.crm.service.CrmProductBuyCategoryService;
import com.zenrelix.crm.service.CrmProductBuyService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.crm.service.CrmProductVersionService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.service.OrganizeService;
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

@RestController
@Api(tags = "采购产品管理", value = "crm")
@RequestMapping("/api/crm/CrmProductBuy")
public class CrmProductBuyController {
    private static final Logger log = LoggerFactory.getLogger(CrmProductBuyController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private CrmProductBuyService crmProductBuyService;
    @Autowired
    private CrmProductBuyCategoryService crmProductBuyCategoryService;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private CrmProductService crmProductService;
    @Autowired
    private CrmProductVersionService crmProductVersionService;

    /**
     * 列表
    *
     * @param crmProductBuyPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmProductBuyPagination crmProductBuyPagination) throws IOException {
        //将所选分类的子分类ID一并加入查询条件
        if (!ObjectUtil.isEmpty(crmProductBuyPagination.getCategoryIdList())){
            // Fetches categories whose parent is one of the selected ids and appends their ids to
            // the same list, which must therefore be mutable. Only one level is added: selecting
            // [A], where A has children B and C, queries [A, B, C], but B's own children are not
            // included.
            List<CrmProductBuyCategoryEntity> infoByParentId = crmProductBuyCategoryService.getInfoByParentId(crmProductBuyPagination.getCategoryIdList());
            if (!ObjectUtil.isEmpty(infoByParentId)){
                List<String> collect = infoByParentId.stream().map(item -> item.getId()).collect(Collectors.toList());
                crmProductBuyPagination.getCategoryIdList().addAll(collect);
            }
        }
        // Set after the category expansion and always overwrites the client value, so products of
        // other companies are never listed.
        crmProductBuyPagination.setCompanyId(userProvider.get().getOrganizeId());
        List<CrmProductBuyEntity> list = crmProductBuyService.getList(crmProductBuyPagination);
        for (CrmProductBuyEntity entity : list) {
        }
        List<CrmProductBuyListVO> listVO = JsonUtil.getJsonToList(list, CrmProductBuyListVO.class);
        for (CrmProductBuyListVO crmProductBuyVO : listVO) {
            //查询出来当前产品的所有子版本
            List<CrmProductVersionEntity> listByProductId = crmProductVersionService.getListByProductId(crmProductBuyVO.getId());
            List<CrmProductVersionListVO> jsonToList = JsonUtil.getJsonToList(listByProductId, CrmProductVersionListVO.class);
            crmProductBuyVO.setVersionList(jsonToList);
        }
        selectValues(listVO);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Page info is copied from the same pagination object passed to getList, so any paging
        // values set on it are returned to the client.
        PaginationVO page = JsonUtil.getJsonToBean(crmProductBuyPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * For each row, looks up the category name in the purchase category table, leaving it null
     * when none is found. It also looks up the company and builds its label as fullName(enCode),
     * for example "Sales Dept(S01)". This makes two lookups per row.
     */
    private void selectValues(List<CrmProductBuyListVO> outputVo) {
        if (ObjectUtil.isEmpty(outputVo))return;
        outputVo.stream().forEach(item -> {
            CrmProductBuyCategoryEntity category = crmProductBuyCategoryService.getInfo(item.getCategoryId());
            item.setCategoryName(category != null ? category.getName() : null);
            OrganizeEntity info = organizeService.getInfo(item.getCompanyId());
            item.setCompanyName(info.getFullName()+"("+info.getEnCode()+")");
        });
    }

    /**
     * 创建
    *
     * @param crmProductBuyCrForm 实体对象
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid CrmProductBuyCrForm crmProductBuyCrForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        //有分类时以当前企业编码作为产品编码前缀
        if (!ObjectUtil.isEmpty(crmProductBuyCrForm.getCategoryId())){
            // With a category, the product code is built by getBillNumber using the organization's
            // enCode as the prefix.
            OrganizeEntity byId = organizeService.getById(userInfo.getOrganizeId());
            crmProductBuyCrForm.setProductCode(baseDataUtil.getBillNumber(byId.getEnCode(), false));
        }else {
            // Without a category, the fixed prefix "Other" is used.
            crmProductBuyCrForm.setProductCode(baseDataUtil.getBillNumber("Other", false));
        }
        String mainId = RandomUtil.uuId();
        // The entity is built after the code is set so that it carries the code, and it receives
        // the organization as its company.
        CrmProductBuyEntity entity = JsonUtil.getJsonToBean(crmProductBuyCrForm, CrmProductBuyEntity.class);
        entity.setId(mainId);
        entity.setCompanyId(userInfo.getOrganizeId());
        // The category lookup in the purchase table picks the target table. A categoryId of "1",
        // or an id that is not a purchase category, makes the record a built-in product: it is
        // copied into CrmProductEntity with the same id, code and company. Any other value saves
        // it as a purchase product.
        CrmProductBuyCategoryEntity byId = crmProductBuyCategoryService.getById(crmProductBuyCrForm.getCategoryId());
        //分类不在采购分类中或为内置分类时保存为内置产品，否则保存为采购产品
        if (ObjectUtil.isEmpty(byId)||StrUtil.equals(crmProductBuyCrForm.getCategoryId(),"1")){
            CrmProductEntity jsonToBean = JsonUtil.getJsonToBean(entity, CrmProductEntity.class);
            crmProductService.save(jsonToBean);
        }else {
            crmProductBuyService.save(entity);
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
    public ActionResult<CrmProductBuyInfoVO> info(@PathVariable("id") String id){
        CrmProductBuyEntity entity = crmProductBuyService.getInfo(id);
        // A product owned by another organization is turned into null, so the caller gets the same
        // result as for a missing id rather than an error.
        if (entity != null && !StrUtil.equals(entity.getCompanyId(), userProvider.get().getOrganizeId())) {
            entity = null;
        }
        CrmProductBuyInfoVO vo = JsonUtil.getJsonToBean(entity, CrmProductBuyInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmProductBuyInfoVO> detailInfo(@PathVariable("id") String id){
        CrmProductBuyEntity entity = crmProductBuyService.getInfo(id);
        // Applies the same ownership rule as info before names are filled in.
        if (entity != null && !StrUtil.equals(entity.getCompanyId(), userProvider.get().getOrganizeId())) {
            entity = null;
        }
        CrmProductBuyInfoVO vo = JsonUtil.getJsonToBean(entity, CrmProductBuyInfoVO.class);
        // The single-record selectValues returns at once when the VO is empty, so a missing or
        // foreign record skips all lookups.
        selectValues(vo);
        return ActionResult.success(vo);
    }

    /**
     * Adds the same category and company labels as the list variant, plus creator and modifier
     * names via userSelectValue and dates formatted with daFormatYmd. Each of these derived fields
     * stays null when its source field is empty.
     */
    private void selectValues(CrmProductBuyInfoVO outputVo) {
        if (ObjectUtil.isEmpty(outputVo))return;
        CrmProductBuyCategoryEntity category = crmProductBuyCategoryService.getInfo(outputVo.getCategoryId());
        outputVo.setCategoryName(category != null ? category.getName() : null);
        OrganizeEntity info = organizeService.getInfo(outputVo.getCompanyId());
        outputVo.setCompanyName(info.getFullName()+"("+info.getEnCode()+")");
        //创建者
        outputVo.setCreatorUserName(ObjectUtil.isEmpty(outputVo.getCreatorUserId()) ? null : baseDataUtil.userSelectValue(outputVo.getCreatorUserId()));
        outputVo.setCreatorTimeFormat(ObjectUtil.isEmpty(outputVo.getCreatorTime()) ? null : DateUtil.daFormatYmd(outputVo.getCreatorTime()));
        //修改者
        outputVo.setLastModifyUserName(ObjectUtil.isEmpty(outputVo.getLastModifyUserId()) ? null : baseDataUtil.userSelectValue(outputVo.getLastModifyUserId()));
        outputVo.setLastModifyTimeFormat(ObjectUtil.isEmpty(outputVo.getLastModifyTime()) ? null : DateUtil.daFormatYmd(outputVo.getLastModifyTime()));
    }

    /**
     * 修改
     *
     * @param id 主键
     * @param crmProductBuyUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmProductBuyUpForm crmProductBuyUpForm) throws DataException {
        userProvider.get();
        CrmProductBuyEntity entity = crmProductBuyService.getInfo(id);
        // Updates only when the record exists and belongs to the caller's organization; a foreign
        // record gets the same "not found" failure as a missing one.
        if(entity != null && StrUtil.equals(entity.getCompanyId(), userProvider.get().getOrganizeId())) {
            CrmProductBuyEntity subentity = JsonUtil.getJsonToBean(crmProductBuyUpForm, CrmProductBuyEntity.class);
            crmProductBuyService.update(id, subentity);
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
        CrmProductBuyEntity entity = crmProductBuyService.getInfo(id);
        // Deletes only the caller's own record, yet success is returned in every case, including
        // missing or foreign ids.
        if (entity != null && StrUtil.equals(entity.getCompanyId(), userProvider.get().getOrganizeId())) {
            crmProductBuyService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
