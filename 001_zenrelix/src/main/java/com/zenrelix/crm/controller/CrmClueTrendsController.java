/*
 * Serves REST endpoints for sales clue activity records: a paged list, a clue activity feed, and
 * create, read, update and delete. Every read goes through CrmClueTrendsService, and JsonUtil maps
 * entities to VOs. getByClueId also enriches each entry: it resolves the follow method name, sorts
 * the entry into follow-up (1) or stage change (100), and swaps the type code for its
 * CrmClueTrendsTypeEnum description. Create, update and delete run under @Transactional.
 */
package com.zenrelix.crm.controller;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmClueTrendsEntity;
import com.zenrelix.crm.model.crmcluetrends.CrmClueTrendsCrForm;
import com.zenrelix.crm.model.crmcluetrends.CrmClueTrendsInfoVO;
import com.zenrelix.crm.model.crmcluetrends.CrmClueTrendsListVO;
import com.zenrelix.crm.model.crmcluetrends.CrmClueTrendsPagination;
import com.zenrelix.crm.model.crmcluetrends.CrmClueTrendsUpForm;
import com.zenrelix.crm.service.CrmClueTrendsService;
import com.zenrelix.crm.util.CrmClueTrendsTypeEnum;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 销售线索动态
 *
 */
@Api(tags = "销售线索动态", value = "crm")
@RestController
@RequestMapping("/api/crm/CrmClueTrends")
public class CrmClueTrendsController {

    private static final Logger log = LoggerFactory.getLogger(CrmClueTrendsController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private CrmClueTrendsService crmClueTrendsService;

    /**
     * 列表
     *
     * @param crmClueTrendsPagination 查询条件
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmClueTrendsPagination crmClueTrendsPagination) throws IOException {
        List<CrmClueTrendsEntity> list = crmClueTrendsService.getList(crmClueTrendsPagination);
        for (CrmClueTrendsEntity entity : list) {
        };

        List<CrmClueTrendsListVO> listVO = JsonUtil.getJsonToList(list, CrmClueTrendsListVO.class);
        for (CrmClueTrendsListVO vo : listVO) {
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The request pagination is copied into the response page info by JSON property mapping.
        PaginationVO page = JsonUtil.getJsonToBean(crmClueTrendsPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 根据线索ID获取线索动态
     *
     * @param pagination
     * @return
     * @throws IOException
     */
    @PostMapping("/getByClueId")
    public ActionResult getByClueId(@RequestBody CrmClueTrendsPagination pagination) throws IOException {
        // This uses the same service query as list, so the filter that picks a single clue's
        // entries must arrive in the pagination body.
        List<CrmClueTrendsEntity> list = crmClueTrendsService.getList(pagination);
        // The map is built once per request and is keyed by each enum's type code.
        Map<String, CrmClueTrendsTypeEnum> allToMap = CrmClueTrendsTypeEnum.getAllToMap();
        List<CrmClueTrendsListVO> listVO = JsonUtil.getJsonToList(list, CrmClueTrendsListVO.class);
        for (CrmClueTrendsListVO crmClueTrendsVO : listVO) {
            // The name comes from the "followMethod" dictionary and is set only when the lookup
            // returns a non-empty value.
            String dicName = baseDataUtil.getDictName(crmClueTrendsVO.getFollowMethod(), "followMethod");
            if (StrUtil.isNotEmpty(dicName)) {
                crmClueTrendsVO.setFollowMethodName(dicName);
            }
            // An entry whose type equals FOLLOW_TYPE's code gets 1, and any other type, including
            // null, gets 100. This comparison has to run before the type is replaced by its
            // description further down.
            Integer trendType = StrUtil.equals(crmClueTrendsVO.getType(), CrmClueTrendsTypeEnum.FOLLOW_TYPE.getType()) ? 1 : 100;
            crmClueTrendsVO.setTrendsType(trendType);
            // For stage change entries (100), the text moves from description into stageChangeDesc
            // and description is set to "", so the two kinds show their text in different fields.
            if (ObjectUtil.equal(crmClueTrendsVO.getTrendsType(), 100)) {
                crmClueTrendsVO.setStageChangeDesc(crmClueTrendsVO.getDescription());
                crmClueTrendsVO.setDescription("");
            }

            // Only codes found in the enum map are replaced by their description, and unknown
            // codes stay as they are.
            if (ObjectUtil.isNotNull(allToMap.get(crmClueTrendsVO.getType()))) {
                crmClueTrendsVO.setType(allToMap.get(crmClueTrendsVO.getType()).getDesc());
            }

            // The creator id is resolved with userSelectValueNoAccount, a different variant from
            // the one the other endpoints use.
            crmClueTrendsVO.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(crmClueTrendsVO.getCreatorUserId()));
        }
        return ActionResult.success(listVO);
    }


    /**
     * 新建
     *
     * @param crmClueTrendsCrForm 实体对象
     * @return
     */
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid CrmClueTrendsCrForm crmClueTrendsCrForm) throws DataException {
        // A fresh UUID always becomes the primary key, overwriting any id carried over from the
        // form.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        CrmClueTrendsEntity entity = JsonUtil.getJsonToBean(crmClueTrendsCrForm, CrmClueTrendsEntity.class);
        entity.setId(mainId);
        crmClueTrendsService.save(entity);
        return ActionResult.success("创建成功");
    }


    /**
     * 详情
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmClueTrendsInfoVO> info(@PathVariable("id") String id) {
        CrmClueTrendsEntity entity = crmClueTrendsService.getInfo(id);
        // No existence check is made here, so an unknown id is passed straight to the JSON
        // conversion.
        CrmClueTrendsInfoVO vo = JsonUtil.getJsonToBean(entity, CrmClueTrendsInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmClueTrendsInfoVO> detailInfo(@PathVariable("id") String id) {
        CrmClueTrendsEntity entity = crmClueTrendsService.getInfo(id);
        CrmClueTrendsInfoVO vo = JsonUtil.getJsonToBean(entity, CrmClueTrendsInfoVO.class);
        return ActionResult.success(vo);
    }


    /**
     * 更新
     *
     * @param id                   主键
     * @param crmClueTrendsUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmClueTrendsUpForm crmClueTrendsUpForm) throws DataException {
        userProvider.get();
        // Update checks that the record exists first and returns a failure result when it does
        // not. The form is then mapped to a separate entity and handed to the service together
        // with the path id.
        CrmClueTrendsEntity entity = crmClueTrendsService.getInfo(id);
        if (entity != null) {
            CrmClueTrendsEntity subentity = JsonUtil.getJsonToBean(crmClueTrendsUpForm, CrmClueTrendsEntity.class);
            crmClueTrendsService.update(id, subentity);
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
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {
        // A missing id is ignored and still reported as a successful delete.
        CrmClueTrendsEntity entity = crmClueTrendsService.getInfo(id);
        if (entity != null) {
            crmClueTrendsService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
