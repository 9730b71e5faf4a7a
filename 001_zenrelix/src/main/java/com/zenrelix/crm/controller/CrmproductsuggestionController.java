/*
 * Serves product suggestions under /api/crm/Crmproductsuggestion: listing, create, info, detail,
 * assign, update and delete. Reads copy entities into view objects and add display values. Those
 * values are the creator name, the status name mapped by CrmProductSuggesEnum, file names, and the
 * product and category names looked up one row at a time. Info and detail also attach the
 * suggestion's history records, which the suggestion service loads by suggestion id. Create,
 * assign and update go straight to the service. Delete is the one write that also touches the
 * history service, removing history rows after the suggestion itself.
 */
package com.zenrelix.crm.controller;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.entity.CrmproductsuggestionEntity;
import com.zenrelix.crm.entity.CrmproductsuggestionhistoryEntity;
import com.zenrelix.crm.model.crmproductsuggestion.CrmproductsuggestionCrForm;
import com.zenrelix.crm.model.crmproductsuggestion.CrmproductsuggestionInfoVO;
import com.zenrelix.crm.model.crmproductsuggestion.CrmproductsuggestionListVO;
import com.zenrelix.crm.model.crmproductsuggestion.CrmproductsuggestionPagination;
import com.zenrelix.crm.model.crmproductsuggestion.CrmproductsuggestionUpForm;
import com.zenrelix.crm.model.crmproductsuggestion.CrmproductsuggestionhistoryModel;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.crm.service.CrmproductsuggestionService;
import com.zenrelix.crm.service.CrmproductsuggestionhistoryService;
import com.zenrelix.crm.util.CrmProductSuggesEnum;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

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
 * 产品建议
 */
@RestController
@Api(tags = "产品建议", value = "crm")
@RequestMapping("/api/crm/Crmproductsuggestion")
public class CrmproductsuggestionController {

    private static final Logger log = LoggerFactory.getLogger(CrmproductsuggestionController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmproductsuggestionService crmproductsuggestionService;
    @Autowired
    private CrmproductsuggestionhistoryService crmproductsuggestionhistoryService;
    @Autowired
    private CrmProductService crmProductService;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;

    /**
     * 列表
     *
     * @param crmproductsuggestionPagination
     * @return
     */
    @PostMapping("/getList")
    @ApiOperation("产品建议列表")
    public ActionResult list(@RequestBody CrmproductsuggestionPagination crmproductsuggestionPagination) throws IOException {
        // The pagination object is both the query input and the source of the PaginationVO copied
        // after the query. Anything the query records on it is therefore reported back.
        List<CrmproductsuggestionEntity> list = crmproductsuggestionService.getList(crmproductsuggestionPagination);

        // Unlike the release-notice list, the entities are copied first and every display value is
        // set on the copies. The loaded entities are left untouched.
        List<CrmproductsuggestionListVO> listVO = JsonUtil.getJsonToList(list, CrmproductsuggestionListVO.class);
        for(CrmproductsuggestionListVO crmproductsuggestionVO : listVO){
            crmproductsuggestionVO.setCreatorUserName(baseDataUtil.userSelectValue(crmproductsuggestionVO.getCreatorUserId()));
            // The numeric or coded enabledMark becomes a readable status through
            // CrmProductSuggesEnum. The same enum turns each history entry's phase into a phase
            // name in info.
            crmproductsuggestionVO.setEnabledMarkName(CrmProductSuggesEnum.getByCode(crmproductsuggestionVO.getEnabledMark()));
            // file keeps its name but now holds the file names taken from the stored JSON instead
            // of the raw value.
            crmproductsuggestionVO.setFile(baseDataUtil.getFileNameInJson(crmproductsuggestionVO.getFile()));
            //产品字段
            CrmProductEntity infoProduct = crmProductService.getInfo(crmproductsuggestionVO.getProductId());
            if (ObjectUtil.isNotEmpty(infoProduct)){
                crmproductsuggestionVO.setProductName(infoProduct.getProductName());
            }
            //产品分类字段
            CrmProductCategoryEntity infoProductCategory = crmProductCategoryService.getInfo(crmproductsuggestionVO.getProductCategoryId());
            if (ObjectUtil.isNotEmpty(infoProductCategory)){
                crmproductsuggestionVO.setProductCategoryName(infoProductCategory.getName());
            }
        }

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(crmproductsuggestionPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);

    }

    /**
     * 创建
     */
    @ApiOperation("产品建议创建")
    @PostMapping
    public ActionResult create(@RequestBody @Valid CrmproductsuggestionCrForm crmproductsuggestionCrForm) throws DataException {
        crmproductsuggestionService.create(crmproductsuggestionCrForm);
        return ActionResult.success("创建成功");

    }

    /**
     * 信息
     *
     * @param id 主键值
     */
    @ApiOperation("产品建议信息")
    @GetMapping("/{id}")
    public ActionResult<CrmproductsuggestionInfoVO> info(@PathVariable("id") String id) {
        CrmproductsuggestionEntity entity = crmproductsuggestionService.getInfo(id);
        CrmproductsuggestionInfoVO vo = JsonUtil.getJsonToBean(entity, CrmproductsuggestionInfoVO.class);
        // A suggestion that cannot be found gives a null view object and a failure result. None of
        // the later lookups run in that case.
        if (vo == null) {
            return ActionResult.fail("数据不存在");
        }
        vo.setCreatorUserName(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        //产品字段
        CrmProductEntity infoProduct = crmProductService.getInfo(vo.getProductId());
        if (ObjectUtil.isNotEmpty(infoProduct)){
            vo.setProductName(infoProduct.getProductName());

        }
        // The category name is resolved the same way as in the list, so both views show the same
        // label for a given category id.
        CrmProductCategoryEntity crmProductCategoryEntity = crmProductCategoryService.getInfo(vo.getProductCategoryId());
        if (ObjectUtil.isNotEmpty(crmProductCategoryEntity)){
            vo.setProductCategoryName(crmProductCategoryEntity.getName());

        }
        // History is loaded by the suggestion id from the path. It is converted to the model type
        // because the entity has no fields for the creator and phase names added below.
        List<CrmproductsuggestionhistoryEntity> CrmproductsuggestionhistoryList = crmproductsuggestionService.getCrmproductsuggestionhistoryList(id);
        List<CrmproductsuggestionhistoryModel> jsonToList = JsonUtil.getJsonToList(CrmproductsuggestionhistoryList, CrmproductsuggestionhistoryModel.class);
        for(CrmproductsuggestionhistoryModel crmproductsuggestionhistoryEntity :jsonToList){
            crmproductsuggestionhistoryEntity.setCreatorUserName(baseDataUtil.userSelectValue(crmproductsuggestionhistoryEntity.getCreatorUserId()));
            // Each history entry gets its creator name and a phase name, using the same
            // code-to-name mapping as the suggestion's status.
            crmproductsuggestionhistoryEntity.setPhaseName(CrmProductSuggesEnum.getByCode(crmproductsuggestionhistoryEntity.getPhase()));

        }
        vo.setCrmProductSuggestionHistoryList(jsonToList);
        // The status name is set last, after history is attached. It comes from the suggestion's
        // own enabledMark, not from any history phase.
        vo.setEnabledMarkName(CrmProductSuggesEnum.getByCode(vo.getEnabledMark()));
        return ActionResult.success(vo);

    }
    /**
     * 表单信息
     *
     * @param id 主键值
     */
    @ApiOperation("产品建议表单信息(详情页)")
    @GetMapping("/detail/{id}")
    public ActionResult<CrmproductsuggestionInfoVO> detailInfo(@PathVariable("id") String id) {
        CrmproductsuggestionEntity entity = crmproductsuggestionService.getInfo(id);
        CrmproductsuggestionInfoVO vo = JsonUtil.getJsonToBean(entity, CrmproductsuggestionInfoVO.class);
        if (vo == null) {
            return ActionResult.fail("数据不存在");
        }
        // The detail view attaches the same history list, but the entries go out as copied,
        // without the creator and phase names that info adds.
        List<CrmproductsuggestionhistoryEntity> crmproductsuggestionhistoryList = crmproductsuggestionService.getCrmproductsuggestionhistoryList(id);
        List<CrmproductsuggestionhistoryModel> crmproductsuggestionhistoryModelList = JsonUtil.getJsonToList(crmproductsuggestionhistoryList, CrmproductsuggestionhistoryModel.class);
        for (CrmproductsuggestionhistoryModel crmproductsuggestionhistoryModel : crmproductsuggestionhistoryModelList) {
        }

        vo.setCrmProductSuggestionHistoryList(crmproductsuggestionhistoryModelList);

        // The detail view writes the creator display value into creatorUserId itself, while info
        // fills a separate creatorUserName. Clients of this endpoint therefore read a name where
        // info returns an id.
        vo.setCreatorUserId( baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        vo.setFile(baseDataUtil.getFileNameInJson(vo.getFile()));

        return ActionResult.success(vo);

    }

    /**
     * 产品建议转交
     *
     * @param id 主键值
     */
    @ApiOperation("产品建议转派")
    @PutMapping("/assign/{id}")
    public ActionResult assign(@PathVariable("id") String id, @RequestBody @Valid CrmproductsuggestionUpForm crmproductsuggestionUpForm) throws DataException {
        // Assign and update accept the same form type but call different service methods. Any
        // difference between reassigning and editing a suggestion lives in the service, not here.
        crmproductsuggestionService.assign(id, crmproductsuggestionUpForm);
        return ActionResult.success("更新成功");

    }

    /**
     * 更新
     *
     * @param id 主键值
     */
    @ApiOperation("产品建议更新")
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmproductsuggestionUpForm crmproductsuggestionUpForm) throws DataException {
        crmproductsuggestionService.update(id, crmproductsuggestionUpForm);
        return ActionResult.success("更新成功");

    }

    /**
     * 删除
     *
     * @param id 主键值
     */
    @ApiOperation("产品建议删除")
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        CrmproductsuggestionEntity entity = crmproductsuggestionService.getInfo(id);
        // An unknown id removes nothing and still reports success. History rows are only deleted
        // once the suggestion has been found.
        if (entity != null) {
            crmproductsuggestionService.delete(entity);
            // History rows are matched through a lambda wrapper on productSuggestionId equal to
            // the deleted suggestion's id. Every row for that suggestion is removed in one call,
            // and the column name follows the entity mapping.
            QueryWrapper<CrmproductsuggestionhistoryEntity> queryWrapperCrmproductsuggestionhistory = new QueryWrapper<>();
            queryWrapperCrmproductsuggestionhistory.lambda().eq(CrmproductsuggestionhistoryEntity::getProductSuggestionId, entity.getId());
            crmproductsuggestionhistoryService.remove(queryWrapperCrmproductsuggestionhistory);
        }
        return ActionResult.success("删除成功");

    }



}
