/*
 * Serves the REST endpoints for fixed-asset inventory plans: paged and full listing, create, info,
 * detail with item counts per state, update, ending a plan, delete, counting open plans, and a
 * selector. Create and update run the same checks in the same order. They require a current user,
 * stamp the company id from that user's organize id, and stop when checkUnderwayUnique returns
 * false. They then build an OfFixedAssetsPagination filter from the form's comma-separated fields
 * and require a positive matching asset count before anything is written. Read endpoints copy
 * entities into view objects through a JSON round trip, then turn comma-separated type and space
 * ids into display names through their services.
 */
package com.zenrelix.assets.controller;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.zenrelix.assets.entity.OfFixedAssetsOrderEntity;
import com.zenrelix.assets.model.fixedassets.OfFixedAssetsPagination;
import com.zenrelix.assets.model.offixedassetsorder.OfFixedAssetsOrderCrForm;
import com.zenrelix.assets.model.offixedassetsorder.OfFixedAssetsOrderInfoVO;
import com.zenrelix.assets.model.offixedassetsorder.OfFixedAssetsOrderListVO;
import com.zenrelix.assets.model.offixedassetsorder.OfFixedAssetsOrderPagination;
import com.zenrelix.assets.model.offixedassetsorder.OfFixedAssetsOrderSelector;
import com.zenrelix.assets.model.offixedassetsorder.OfFixedAssetsOrderUpForm;
import com.zenrelix.assets.service.OfFixedAssetsOrderItemService;
import com.zenrelix.assets.service.OfFixedAssetsOrderService;
import com.zenrelix.assets.service.OfFixedAssetsService;
import com.zenrelix.assets.service.OfFixedAssetsTypeService;
import com.zenrelix.assets.util.Constants;
import com.zenrelix.assets.util.FixedAssetsOrderItemStateEnum;
import com.zenrelix.assets.util.FixedAssetsOrderStateEnum;
import com.zenrelix.assets.util.InventoryWayEnum;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.constant.MsgCode;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.logistics.service.BasSpaceService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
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
 * 资产盘点计划表
 *
 */
@Api(tags = "资产盘点计划表", value = "assets")
@RestController
@RequestMapping("/api/assets/OfFixedAssetsOrder")
public class OfFixedAssetsOrderController {

    private static final Logger log = LoggerFactory.getLogger(OfFixedAssetsOrderController.class);
    /**
     * Supplies the current user. Create, update, updateEnd and delete return a failure result
     * before touching data when it yields an empty value, and create and update take the company
     * id from it.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OfFixedAssetsOrderService ofFixedAssetsOrderService;
    /**
     * Resolves user ids to display names for the list and detail views, and issues the bill number
     * used as a new plan's order code.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private OfFixedAssetsOrderItemService ofFixedAssetsOrderItemService;
    @Autowired
    private OfFixedAssetsTypeService ofFixedAssetsTypeService;
    @Autowired
    private OfFixedAssetsService ofFixedAssetsService;
    @Autowired
    private BasSpaceService basSpaceService;
    @Autowired
    private OrganizeService organizeService;

    /**
     * 列表
     *
     * @param ofFixedAssetsOrderPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OfFixedAssetsOrderPagination ofFixedAssetsOrderPagination) throws IOException {
        // The same pagination object is turned into a PaginationVO only after this query runs, so
        // any paging fields the service writes into it reach the response.
        List<OfFixedAssetsOrderEntity> list = ofFixedAssetsOrderService.getList(ofFixedAssetsOrderPagination);
        // The JSON round trip copies fields with matching names from each entity into a list VO;
        // fields the VO lacks are dropped.
        List<OfFixedAssetsOrderListVO> listVO = JsonUtil.getJsonToList(list, OfFixedAssetsOrderListVO.class);
        listVO.stream().forEach(vo1 -> {
            // A blank or null user id is copied through unchanged instead of being looked up, so
            // the name field then holds that same blank or null value.
            vo1.setBaseUserName(StrUtil.isNotBlank(vo1.getBaseUserId()) ? baseDataUtil.userSelectValueNoAccount(vo1.getBaseUserId()) : vo1.getBaseUserId());
            if (StringUtils.isNotEmpty(vo1.getFixedAssetsTypeId())) {
                // A stored value such as "t1,t2" becomes ["t1","t2"], and the type service
                // resolves each id into one description string.
                String[] types = vo1.getFixedAssetsTypeId().split(",");
                vo1.setFixedAssetsTypeDesc(ofFixedAssetsTypeService.getNameByIds(types));
            }
            if (StringUtils.isNotEmpty(vo1.getBasSpaceIds())) {
                String[] spaces = vo1.getBasSpaceIds().split(",");
                vo1.setBasSpaceDesc(basSpaceService.getSpaceNameByIds(spaces));
            }
            // The company lookup runs once per row, and the name is filled in only when the lookup
            // returns a non-empty organization.
            OrganizeEntity companyInfo = organizeService.getInfo(vo1.getCompanyId());
            if (!ObjectUtil.isEmpty(companyInfo)) {
                vo1.setCompanyName(companyInfo.getFullName());
            }
        });
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO paginationVO = JsonUtil.getJsonToBean(ofFixedAssetsOrderPagination, PaginationVO.class);
        vo.setPagination(paginationVO);
        return ActionResult.success(vo);
    }

    /**
     * 全部列表
     *
     * @return
     */
    @GetMapping("/getListAll")
    public ActionResult getListAll() {
        // Unlike list, this takes no filter and does no blank check before the user-name lookup.
        // It also adds formatted timestamps and creator and modifier names.
        List<OfFixedAssetsOrderEntity> list = ofFixedAssetsOrderService.getListAll();
        List<OfFixedAssetsOrderListVO> listVO = JsonUtil.getJsonToList(list, OfFixedAssetsOrderListVO.class);
        listVO.stream().forEach(vo -> {
            vo.setBaseUserName(baseDataUtil.userSelectValueNoAccount(vo.getBaseUserId()));
            if (StringUtils.isNotEmpty(vo.getFixedAssetsTypeId())) {
                String[] types = vo.getFixedAssetsTypeId().split(",");
                vo.setFixedAssetsTypeDesc(ofFixedAssetsTypeService.getNameByIds(types));
            }
            if (StringUtils.isNotEmpty(vo.getBasSpaceIds())) {
                String[] spaces = vo.getBasSpaceIds().split(",");
                vo.setBasSpaceDesc(basSpaceService.getSpaceNameByIds(spaces));
            }
            // A null timestamp leaves its formatted field null rather than calling the formatter.
            vo.setCreatorTimeFormat(ObjectUtil.isNull(vo.getCreatorTime()) ? null : DateUtil.dateFormat(vo.getCreatorTime()));
            vo.setLastModifyTimeFormat(ObjectUtil.isNull(vo.getLastModifyTime()) ? null : DateUtil.dateFormat(vo.getLastModifyTime()));
            vo.setCreatorUser(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));
            vo.setLastModifyUser(baseDataUtil.userSelectValueNoAccount(vo.getLastModifyUserId()));
        });
        return ActionResult.success(listVO);
    }

    /**
     * 创建
     *
     * @param ofFixedAssetsOrderCrForm
     * @return
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid OfFixedAssetsOrderCrForm ofFixedAssetsOrderCrForm) throws DataException {
        // 设置公司信息
        if (ObjectUtil.isEmpty(userProvider.get())) {
            // No plan is checked or created without a current user, because the company id below
            // depends on it.
            return ActionResult.fail("获取用户信息为空");
        }
        // Any companyId the client sent is overwritten with the user's organize id before the
        // uniqueness check, so the check and the saved entity both use the caller's organization.
        ofFixedAssetsOrderCrForm.setCompanyId(userProvider.get().getOrganizeId());
        // 校验是否存在未完成的盘点计划
        boolean checkIn = ofFixedAssetsOrderService.checkUnderwayUnique(ofFixedAssetsOrderCrForm);
        // A false result from the service rejects the request before the asset count query and
        // before any write.
        if (!checkIn) {
            return ActionResult.fail("创建失败，存在未完成盘点计划");
        }
        //校验盘点资产是否存在
        OfFixedAssetsPagination ofFixedAssetsPagination = new OfFixedAssetsPagination();
        // The count filter reuses the form's menu id and fixes the inventory-way filter to the
        // mark of InventoryWayEnum.YES, so only assets carrying that mark are counted.
        ofFixedAssetsPagination.setMenuId(ofFixedAssetsOrderCrForm.getMenuId());
        ofFixedAssetsPagination.setInventoryWay(InventoryWayEnum.YES.getMark());
        // Each filter below is set only when its form field is non-empty, so an empty field leaves
        // that filter unset.
        if (StringUtils.isNotEmpty(ofFixedAssetsOrderCrForm.getFixedAssetsTypeId())) {
            String[] types = ofFixedAssetsOrderCrForm.getFixedAssetsTypeId().split(",");
            ofFixedAssetsPagination.setFixedAssetsTypeIds(types);
        }
        if (StringUtils.isNotEmpty(ofFixedAssetsOrderCrForm.getBasSpaceIds())) {
            String[] spaces = ofFixedAssetsOrderCrForm.getBasSpaceIds().split(",");
            ofFixedAssetsPagination.setBasSpaceIds(spaces);
        }
        if (StringUtils.isNotEmpty(ofFixedAssetsOrderCrForm.getAssetsNames())) {
            String[] assetsNameArr = ofFixedAssetsOrderCrForm.getAssetsNames().split(",");
            ofFixedAssetsPagination.setAssetsNames(assetsNameArr);
        }
        // Each assetsSorts entry is "value:label", and only the part before the first colon is
        // kept. For example, "1:A,2:B" gives ["1","2"], and an entry with no colon is kept whole.
        if (StringUtils.isNotEmpty(ofFixedAssetsOrderCrForm.getAssetsSorts())) {
            String[] assetsSortArr = ofFixedAssetsOrderCrForm.getAssetsSorts().split(",");
            List<String> values = new ArrayList<>();
            for (String s : assetsSortArr) {
                values.add(s.split(":")[0]);
            }
            String[] ans2 = values.toArray(new String[values.size()]);
            ofFixedAssetsPagination.setAssetsSorts(ans2);
        }
        // Counts the assets that match every filter set above. A result of zero or less means the
        // plan would have nothing to count, so creation stops here.
        Long assetsCount = ofFixedAssetsService.selectAssetsCount(ofFixedAssetsPagination);
        if (assetsCount <= 0) {
            return ActionResult.fail("创建失败，所选资产类型不存在可盘资产");
        }

        // The validated form, with the company id stamped on it, is copied into a new entity. The
        // order code comes from the bill-number rule named by Constants.FIXED_ASSETS_ORDER_CODE
        // rather than from the client.
        OfFixedAssetsOrderEntity entity = JsonUtil.getJsonToBean(ofFixedAssetsOrderCrForm, OfFixedAssetsOrderEntity.class);
        entity.setOrderCode(baseDataUtil.getBillNumber(Constants.FIXED_ASSETS_ORDER_CODE, false));
        ofFixedAssetsOrderService.create(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OfFixedAssetsOrderInfoVO> info(@PathVariable("id") String id) {
        OfFixedAssetsOrderEntity entity = ofFixedAssetsOrderService.getInfo(id);
        if (entity == null) {
            // A missing id gives a failure result with no data, not an exception.
            return ActionResult.fail("数据不存在");
        }
        // Unlike detailInfo, this resolves only type and space names. It adds no user name and no
        // item counts.
        OfFixedAssetsOrderInfoVO vo = JsonUtil.getJsonToBean(entity, OfFixedAssetsOrderInfoVO.class);
        if (StringUtils.isNotEmpty(vo.getFixedAssetsTypeId())) {
            String[] types = vo.getFixedAssetsTypeId().split(",");
            vo.setFixedAssetsTypeDesc(ofFixedAssetsTypeService.getNameByIds(types));
        }
        if (StringUtils.isNotEmpty(vo.getBasSpaceIds())) {
            String[] spaces = vo.getBasSpaceIds().split(",");
            vo.setBasSpaceDesc(basSpaceService.getSpaceNameByIds(spaces));
        }
        return ActionResult.success(vo);
    }

    /**
     * 详细信息
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OfFixedAssetsOrderInfoVO> detailInfo(@PathVariable("id") String id) {
        OfFixedAssetsOrderEntity entity = ofFixedAssetsOrderService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        OfFixedAssetsOrderInfoVO vo = JsonUtil.getJsonToBean(entity, OfFixedAssetsOrderInfoVO.class);
        // Same blank-id rule as in list: a blank user id is returned as is, without a lookup.
        vo.setBaseUserName(StrUtil.isNotBlank(vo.getBaseUserId()) ? baseDataUtil.userSelectValueNoAccount(vo.getBaseUserId()) : vo.getBaseUserId());
        if (StringUtils.isNotEmpty(vo.getFixedAssetsTypeId())) {
            String[] types = vo.getFixedAssetsTypeId().split(",");
            vo.setFixedAssetsTypeDesc(ofFixedAssetsTypeService.getNameByIds(types));
        }
        if (StringUtils.isNotEmpty(vo.getBasSpaceIds())) {
            String[] spaces = vo.getBasSpaceIds().split(",");
            vo.setBasSpaceDesc(basSpaceService.getSpaceNameByIds(spaces));
        }
        // 查询盘点明细表中资产状态
        List<Map<String, Object>> list = ofFixedAssetsOrderItemService.countByState(id);
        // The list is attached before its entries are rewritten. The VO holds the same map
        // objects, so the description replacement below still shows up in the response.
        vo.setItemList(list);
        // 转换称为资产状态名称
        Map<Integer, FixedAssetsOrderItemStateEnum> allToMap = FixedAssetsOrderItemStateEnum.getAllToMap();
        list.stream().forEach(map -> {
            // Each row's assetsState code is parsed from its string form and replaced with the
            // enum description, and a null state becomes an empty string.
            map.put("assetsState", ObjectUtil.isNotNull(map.get("assetsState")) ? allToMap.get(Integer.parseInt(map.get("assetsState").toString())).getDesc() : "");
        });
        // 统计总数
        BigDecimal sum = list.stream().map(x -> new BigDecimal(String.valueOf(x.get("stateNum")))).reduce(BigDecimal.ZERO, BigDecimal::add);
        vo.setAssetsCount(sum.intValue());
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @param ofFixedAssetsOrderUpForm
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OfFixedAssetsOrderUpForm ofFixedAssetsOrderUpForm) throws DataException {
        // Runs the same validation sequence as create, with update-specific failure messages. Only
        // after all checks pass is the plan's existence tested.
        UserInfo userInfo = userProvider.get();
        if (ObjectUtil.isEmpty(userInfo)) {
            return ActionResult.fail("获取用户信息为空");
        }
        // 设置公司信息
        String companyId = userInfo.getOrganizeId();
        // The company id comes from the current user, as in create, before the uniqueness check
        // sees the form.
        ofFixedAssetsOrderUpForm.setCompanyId(companyId);
        // 校验是否存在未完成的盘点计划
        boolean checkIn = ofFixedAssetsOrderService.checkUnderwayUnique(ofFixedAssetsOrderUpForm);
        if (!checkIn) {
            return ActionResult.fail("更新失败，存在未完成盘点计划");
        }
        // 检验盘点资产是否存在
        OfFixedAssetsPagination ofFixedAssetsPagination = new OfFixedAssetsPagination();
        ofFixedAssetsPagination.setMenuId(ofFixedAssetsOrderUpForm.getMenuId());
        ofFixedAssetsPagination.setInventoryWay(InventoryWayEnum.YES.getMark());
        if (StringUtils.isNotEmpty(ofFixedAssetsOrderUpForm.getFixedAssetsTypeId())) {
            String[] types = ofFixedAssetsOrderUpForm.getFixedAssetsTypeId().split(",");
            ofFixedAssetsPagination.setFixedAssetsTypeIds(types);
        }
        if (StringUtils.isNotEmpty(ofFixedAssetsOrderUpForm.getBasSpaceIds())) {
            String[] spaces = ofFixedAssetsOrderUpForm.getBasSpaceIds().split(",");
            ofFixedAssetsPagination.setBasSpaceIds(spaces);
        }
        if (StringUtils.isNotEmpty(ofFixedAssetsOrderUpForm.getAssetsNames())) {
            String[] assetsNameArr = ofFixedAssetsOrderUpForm.getAssetsNames().split(",");
            ofFixedAssetsPagination.setAssetsNames(assetsNameArr);
        }
        // Same "value:label" reduction as in create: only the text before each colon becomes a
        // sort filter value.
        if (StringUtils.isNotEmpty(ofFixedAssetsOrderUpForm.getAssetsSorts())) {
            String[] assetsSortArr = ofFixedAssetsOrderUpForm.getAssetsSorts().split(",");
            List<String> values = new ArrayList<>();
            for (String s : assetsSortArr) {
                values.add(s.split(":")[0]);
            }
            String[] ans2 = values.toArray(new String[values.size()]);
            ofFixedAssetsPagination.setAssetsSorts(ans2);
        }
        Long assetsCount = ofFixedAssetsService.selectAssetsCount(ofFixedAssetsPagination);
        // A non-positive count rejects the update before the stored plan is read.
        if (assetsCount <= 0) {
            return ActionResult.fail("更新失败，所选资产类型不存在可盘资产");
        }
        // Existence is checked only after every validation has passed, so a bad form on a missing
        // id reports the validation failure, not "data does not exist".
        OfFixedAssetsOrderEntity entity = ofFixedAssetsOrderService.getInfo(id);
        if (entity != null) {
            // The form is copied into a new entity, and the path id tells the service which row to
            // update.
            OfFixedAssetsOrderEntity subentity = JsonUtil.getJsonToBean(ofFixedAssetsOrderUpForm, OfFixedAssetsOrderEntity.class);
            ofFixedAssetsOrderService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 更新
     *
     * @param id
     * @return
     */
    @PutMapping("updateEnd/{id}")
    public ActionResult updateEnd(@PathVariable("id") String id) throws DataException {
        // Needs a current user but no form. The loaded entity itself goes to updateByEnd, which
        // decides what ending a plan changes.
        UserInfo userInfo = userProvider.get();
        if (ObjectUtil.isEmpty(userInfo)) {
            return ActionResult.fail("获取用户信息为空");
        }
        OfFixedAssetsOrderEntity entity = ofFixedAssetsOrderService.getInfo(id);
        if (entity != null) {
            ofFixedAssetsOrderService.updateByEnd(entity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        UserInfo userInfo = userProvider.get();
        if (ObjectUtil.isEmpty(userInfo)) {
            return ActionResult.fail("获取用户信息为空");
        }
        // A missing id still returns success, so repeating a delete gives the same response.
        OfFixedAssetsOrderEntity entity = ofFixedAssetsOrderService.getInfo(id);
        if (entity != null) {
            ofFixedAssetsOrderService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }
    @ApiOperation("统计盘点计划总条数")
    @GetMapping("/countAssetsOrderNum/{menuId}/{companyId}/{isFixedAssets}")
    public ActionResult countAssetsOrderNum(@PathVariable("menuId") String menuId, @PathVariable("companyId") String companyId, @PathVariable("isFixedAssets") String isFixedAssets) {
        // The result is built by hand with code 200 and the SU000 message, with the count as data.
        ActionResult result = new ActionResult();
        OfFixedAssetsOrderPagination pagination = new OfFixedAssetsOrderPagination();
        pagination.setMenuId(menuId);
        pagination.setCompanyId(companyId);
        // The isFixedAssets path value goes into the pagination's assetsSorts filter as a single
        // string.
        pagination.setAssetsSorts(isFixedAssets);

        //待盘点和盘点中的计划
        Integer[] orderStates = {FixedAssetsOrderStateEnum.CHECK_NO_START.getState(), FixedAssetsOrderStateEnum.CHECK_ING.getState()};
        // Only plans whose state is not-started or in-progress are counted, so finished plans
        // never add to the total.
        pagination.setOrderStates(orderStates);
        long assetsCount = ofFixedAssetsOrderService.selectAssetsOrderCount(pagination);
        result.setData(assetsCount);
        result.setCode(200);
        result.setMsg(MsgCode.SU000.get());
        return result;
    }

    /**
     * Binds the pagination from query parameters instead of a request body. It reuses the
     * service's getList but skips every name lookup, and ActionResult.page wraps the selector rows
     * together with the echoed pagination.
     */
    @ApiOperation("盘点计划名称分页选择框")
    @GetMapping("/Selector")
    public ActionResult<PageListVO<OfFixedAssetsOrderSelector>> selector(OfFixedAssetsOrderPagination pagination) {
        List<OfFixedAssetsOrderEntity> list = ofFixedAssetsOrderService.getList(pagination);
        List<OfFixedAssetsOrderSelector> listSelector = JsonUtil.getJsonToList(list, OfFixedAssetsOrderSelector.class);
        PaginationVO paginationVO = JsonUtil.getJsonToBean(pagination, PaginationVO.class);
        return ActionResult.page(listSelector, paginationVO);
    }

}
