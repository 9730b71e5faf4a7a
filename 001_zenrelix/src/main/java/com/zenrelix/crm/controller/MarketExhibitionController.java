/*
 * Exposes REST endpoints under /api/crm/MarketExhibition for exhibition records: paged listing,
 * create, read by id or by company id, update, a state switch, delete, per-state counts, a QR code
 * and a dictionary selector tree. Each handler passes the storage work to MarketExhibitionService
 * and wraps the outcome in ActionResult.success. Read endpoints map entities to view objects
 * through JsonUtil, and the list endpoint then fills in display names through BaseDataUtil. The
 * dictionary selector reads DictionaryDataService and reshapes the flat rows into a tree.
 */
package com.zenrelix.crm.controller;

import cn.hutool.core.util.StrUtil;

import com.zenrelix.common.annotation.NotCheckLogin;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.ListVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RedisUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.treeutil.SumTree;
import com.zenrelix.common.util.treeutil.newtreeutil.TreeDotUtils;
import com.zenrelix.crm.entity.MarketExhibitionEntity;
import com.zenrelix.crm.model.marketExhibition.MarketExhibitionCrUeForm;
import com.zenrelix.crm.model.marketExhibition.MarketExhibitionInfoVO;
import com.zenrelix.crm.model.marketExhibition.MarketExhibitionListVO;
import com.zenrelix.crm.model.marketExhibition.MarketExhibitionPagination;
import com.zenrelix.crm.model.marketExhibition.MarketExhibitionUpForm;
import com.zenrelix.crm.model.marketExhibition.QrCodeDto;
import com.zenrelix.crm.service.MarketExhibitionService;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.model.dictionarytype.DictionaryTypeSelectModel;
import com.zenrelix.system.base.model.dictionarytype.DictionaryTypeSelectVO;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;
import java.util.Map;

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
 * 市场展会基本信息表
 */
@Api(tags = "市场展会基本信息", value = "crm")
@RestController
@RequestMapping("/api/crm/MarketExhibition")
public class MarketExhibitionController {

    private static final Logger log = LoggerFactory.getLogger(MarketExhibitionController.class);
    /**
     * Resolves the company and user ids on each list row into the names set on that row.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the current user's organize id when the dictionary selector gets no company id.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private MarketExhibitionService marketExhibitionService;
    @Autowired
    private RedisUtil redisUtil;

    /**
     * Source of the dictionary rows for the selector, filtered by type id and company id.
     */
    @Autowired
    private DictionaryDataService dictionaryDataService;

    /**
     * 获取市场展会列表
     *
     * @param marketExhibitionPagination 请求参数
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody MarketExhibitionPagination marketExhibitionPagination) throws IOException {
        List<MarketExhibitionEntity> list = marketExhibitionService.getList(marketExhibitionPagination);
        for ( MarketExhibitionEntity entity : list ) {
        }
        List<MarketExhibitionListVO> listVO = JsonUtil.getJsonToList(list, MarketExhibitionListVO.class);
        // Each row gets its company, creator and last-modifier names from the ids it already
        // carries, one BaseDataUtil call each, so a page of 20 rows costs 60 lookups.
        for ( MarketExhibitionListVO vo : listVO ) {
            vo.setCompanyName(baseDataUtil.comSelectValues(vo.getCompanyId()));
            vo.setCreatorUserName(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
            vo.setLastModifyUserName(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The response's pagination block is converted from the same request object after getList
        // has run, so it holds whatever state that call left in the object.
        PaginationVO page = JsonUtil.getJsonToBean(marketExhibitionPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 获取小程序二维码
     *
     * @param qrCodeDto 请求参数
     * @return
     */
    @ApiOperation("获取小程序二维码")
    @PostMapping("/getQRCode")
    @NotCheckLogin
    public ActionResult getQRCode(@RequestBody QrCodeDto qrCodeDto) throws Exception {
        // The service does all of the generation, and its string result is returned as the payload
        // without change.
        String qrCode = marketExhibitionService.generateQrCode(qrCodeDto);
        return ActionResult.success(qrCode);
    }

    /**
     *根据企业ID以及字典类型Id获取该企业对应的数据字典
     * @param dictionaryTypeId 必传
     * @param companyId 选传 为空时取当前用户所属组织
     * @return
     */
    @ApiOperation("获取某个字典数据下拉框列表")
    @NotCheckLogin
    @GetMapping(path = {"/getDictionary/{dictionaryTypeId}/Data/Selector/{companyId}" , "{dictionaryTypeId}/Data/Selector"})
    public ActionResult<ListVO<DictionaryTypeSelectVO>> selectorOneTreeView(@PathVariable("dictionaryTypeId") String dictionaryTypeId , @PathVariable(value = "companyId" ,required = false)String companyId){
        // Two paths map to this method. The shorter one has no companyId segment, so companyId
        // arrives null and the current user's organize id is used in its place.
        if(StringUtils.isEmpty(companyId)){
            companyId = userProvider.get().getOrganizeId() ;
        }
        String finalCompanyId = companyId;
        List<DictionaryDataEntity> data = dictionaryDataService.getList(dictionaryTypeId,true,finalCompanyId);
        List<DictionaryTypeSelectModel> voListVO = JsonUtil.getJsonToList(data, DictionaryTypeSelectModel.class);
        // The flat rows are turned into a tree by TreeDotUtils, and the tree nodes are then mapped
        // to the selector VO type for the response.
        List <SumTree<DictionaryTypeSelectModel>> sumTrees = TreeDotUtils.convertListToTreeDot(voListVO);
        List<DictionaryTypeSelectVO> list = JsonUtil.getJsonToList(sumTrees, DictionaryTypeSelectVO.class);
        ListVO<DictionaryTypeSelectVO> vo = new ListVO<>();
        vo.setList(list);
        return ActionResult.success(vo);
    }



    /**
     * 创建市场展会
     *
     * @param marketExhibitionCrForm
     * @return
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid MarketExhibitionCrUeForm marketExhibitionCrForm) throws DataException {
        // With @Valid, Spring rejects a form that fails its bean-validation constraints before
        // this call runs. A DataException from the service propagates to the caller.
        marketExhibitionService.create(marketExhibitionCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    @NotCheckLogin
    public ActionResult<MarketExhibitionInfoVO> info(@PathVariable("id") String id) {
        MarketExhibitionEntity entity = marketExhibitionService.getInfo(id);
        MarketExhibitionInfoVO vo = JsonUtil.getJsonToBean(entity, MarketExhibitionInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param companyId 主键值
     * @return
     */
    @NotCheckLogin
    @GetMapping("/info/{companyId}")
    public ActionResult<MarketExhibitionInfoVO> getByCompanyId(@PathVariable("companyId") String companyId) {
        // Looks the record up by company id rather than by record id and returns the same info VO
        // shape.
        MarketExhibitionEntity entity = marketExhibitionService.getByCompanyId(companyId);
        MarketExhibitionInfoVO vo = JsonUtil.getJsonToBean(entity, MarketExhibitionInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    @NotCheckLogin
    public ActionResult<MarketExhibitionInfoVO> detailInfo(@PathVariable("id") String id) {
        // Same lookup and mapping as info above, served under the /detail path.
        MarketExhibitionEntity entity = marketExhibitionService.getInfo(id);
        MarketExhibitionInfoVO vo = JsonUtil.getJsonToBean(entity, MarketExhibitionInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改市场展会
     *
     * @param id 主键值
     * @param marketExhibitionUpForm
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid MarketExhibitionUpForm marketExhibitionUpForm) throws DataException {
        marketExhibitionService.update(id, marketExhibitionUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * Applies the form's state to the record through getByState. The reply message is chosen from
     * the requested state, not from stored data.
     */
    @PutMapping("/state/{id}")
    public ActionResult getByState(@PathVariable("id") String id, @RequestBody @Valid MarketExhibitionUpForm marketExhibitionUpForm) throws DataException {
        marketExhibitionService.getByState(id, marketExhibitionUpForm);
        // Only the string "0" gives the enable message. Any other value gives the disable message,
        // including null, because StrUtil.equals(null, "0") is false; for example, state "1"
        // returns 停用成功.
        if(!StrUtil.equals(marketExhibitionUpForm.getState(), "0")) {
            return ActionResult.success("停用成功");
        }
        return ActionResult.success("启用成功");
    }
    /**
     * 删除市场展会
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // If the id matches nothing, the service call is skipped and the same success message is
        // still returned, so repeating a delete for one id always succeeds.
        MarketExhibitionEntity entity = marketExhibitionService.getInfo(id);
        if (entity != null) {
            marketExhibitionService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * The service computes the per-state counts from the pagination filters, and its list of maps
     * is returned without reshaping.
     */
    @PostMapping("countByState")
    public ActionResult countByEnabledMark(@RequestBody MarketExhibitionPagination pagination) {
        List<Map<String, Object>> maps = marketExhibitionService.countByState(pagination);
        return ActionResult.success(maps);
    }
}
