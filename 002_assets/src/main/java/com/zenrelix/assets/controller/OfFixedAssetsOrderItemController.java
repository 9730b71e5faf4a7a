/*
 * REST endpoints for the line items of an asset inventory plan, where each row links an asset, its
 * expected space, the space where it was actually scanned, its plan and a check state. Read
 * endpoints load item entities through OfFixedAssetsOrderItemService and copy them into list or
 * info VOs with a JSON round trip. They then fill display names with per-row lookups against the
 * asset, type, user, organization, space and plan services. The scanning endpoints record results
 * one code or a batch at a time, and completeInSpace hands whatever is still NOT_CHECK or
 * CHECK_ADD in one space to updateInventoryLosses, so it belongs after the scanning in that space.
 * makeAnInventory still accepts items in CHECK_LOSS, so a late scan can re-check them. Write
 * endpoints first require a current user from UserProvider, and the export builds an xlsx from
 * caller-chosen columns, writes it to the temporary path, uploads it and returns a download link.
 */
package com.zenrelix.assets.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.assets.entity.OfFixedAssetsEntity;
import com.zenrelix.assets.entity.OfFixedAssetsLogsInventoryEntity;
import com.zenrelix.assets.entity.OfFixedAssetsOrderEntity;
import com.zenrelix.assets.entity.OfFixedAssetsOrderItemEntity;
import com.zenrelix.assets.entity.OfFixedAssetsTypeEntity;
import com.zenrelix.assets.model.ofFixedAssetsOrderItem.AssetsOrderItemData;
import com.zenrelix.assets.model.ofFixedAssetsOrderItem.OfFixedAssetsOrderItemData;
import com.zenrelix.assets.model.ofFixedAssetsOrderItem.OfFixedAssetsOrderItemInfoVO;
import com.zenrelix.assets.model.ofFixedAssetsOrderItem.OfFixedAssetsOrderItemListVO;
import com.zenrelix.assets.model.ofFixedAssetsOrderItem.OfFixedAssetsOrderItemPagination;
import com.zenrelix.assets.model.ofFixedAssetsOrderItem.OfFixedAssetsOrderItemPaginationExportModel;
import com.zenrelix.assets.model.ofFixedAssetsOrderItem.OfFixedAssetsOrderItemUpForm;
import com.zenrelix.assets.service.OfFixedAssetsLogsInventoryService;
import com.zenrelix.assets.service.OfFixedAssetsOrderItemService;
import com.zenrelix.assets.service.OfFixedAssetsOrderService;
import com.zenrelix.assets.service.OfFixedAssetsService;
import com.zenrelix.assets.service.OfFixedAssetsTypeService;
import com.zenrelix.assets.util.Constants;
import com.zenrelix.assets.util.FixedAssetsOrderItemStateEnum;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.logistics.entity.BasSpaceEntity;
import com.zenrelix.logistics.service.BasSpaceService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Mapped under /api/assets/OfFixedAssetsOrderItem; the controller keeps no request state of its
 * own, only the injected services below, which every request shares.
 */
@Api(tags = "资产盘点计划记录表", value = "assets")
@RestController
@RequestMapping("/api/assets/OfFixedAssetsOrderItem")
public class OfFixedAssetsOrderItemController {

    /**
     * Used only by the notification and export paths; the batch endpoints print stack traces
     * instead of logging through it.
     */
    private static final Logger log = LoggerFactory.getLogger(OfFixedAssetsOrderItemController.class);
    //region 字段注入
    @Autowired
    private OfFixedAssetsOrderItemService ofFixedAssetsOrderItemService;
    /**
     * Supplies the current user; each write endpoint calls get() first and refuses to continue
     * when the result is empty, and the export uses the user id to build the download link.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OfFixedAssetsLogsInventoryService ofFixedAssetsLogsInventoryService;
    @Autowired
    private OfFixedAssetsService ofFixedAssetsService;
    @Autowired
    private BasSpaceService basSpaceService;
    @Autowired
    private OfFixedAssetsOrderService ofFixedAssetsOrderService;
    @Autowired
    private OfFixedAssetsTypeService ofFixedAssetsTypeService;
    /**
     * Turns ids into display text: user names without account, organization names via
     * comSelectValue, and dictionary labels used by the export.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Provides the temporary directory and the storage file type used when the export file is
     * written and then uploaded.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserService userService;
    @Autowired
    private OrganizeService organizeService;
    //endregion

    @PostMapping("/getList")
    public ActionResult getList(@RequestBody OfFixedAssetsOrderItemPagination ofFixedAssetsOrderItemPagination) {
        // Rows come from the paged service query; the JSON round trip copies matching properties
        // into list VOs, which start with no display names, so every name below is filled in here.
        List<OfFixedAssetsOrderItemEntity> listPage = ofFixedAssetsOrderItemService.getListPage(ofFixedAssetsOrderItemPagination);
        List<OfFixedAssetsOrderItemListVO> listVO = JsonUtil.getJsonToList(listPage, OfFixedAssetsOrderItemListVO.class);
        // Each row costs its own lookups, up to eight service calls (asset, type, user, the user's
        // organization, expected space, actual space, plan, company), so the page size bounds the
        // cost. Every block checks its id first and leaves the field unset when the id is blank or
        // the record is gone.
        listVO.stream().forEach(vo -> {
            if (StringUtils.isNotBlank(vo.getFixedAssetsId())) {
                OfFixedAssetsEntity assetsEntity = ofFixedAssetsService.getById(vo.getFixedAssetsId());
                // Asset fields are copied only when the asset still exists; a stale id leaves
                // name, model, quantity and the rest empty instead of failing the whole page.
                if (assetsEntity != null) {
                    vo.setFixedAssetsName(assetsEntity.getName());
                    vo.setEnableDate(assetsEntity.getEnableDate());
                    vo.setModelNumber(assetsEntity.getModelNumber());
                    vo.setQuantity(assetsEntity.getQuantity());
                    vo.setUnit(assetsEntity.getUnit());
                    vo.setLabelCase(assetsEntity.getLabelCase());
                    vo.setIsCustomUser(assetsEntity.getIsCustomUser());
                    vo.setIsFixedAssets(assetsEntity.getIsFixedAssets());
                    vo.setInventoryWay(assetsEntity.getInventoryWay());
                }
            }
            if (StringUtils.isNotBlank(vo.getFixedAssetsTypeId())) {
                OfFixedAssetsTypeEntity typeEntity = ofFixedAssetsTypeService.getById(vo.getFixedAssetsTypeId());
                vo.setFixedAssetsTypeDesc(typeEntity != null ? typeEntity.getName() : null);
            }
            if (StringUtils.isNotEmpty(vo.getBaseUserId())) {
                UserEntity infoUser = userService.getInfo(vo.getBaseUserId());
                if (ObjectUtil.isNotEmpty(infoUser)) {
                    vo.setBaseUserName(infoUser.getRealName());
                    if (StringUtils.isNotEmpty(infoUser.getOrganizeId())) {
                        // comSelectValue with an empty second argument turns the user's
                        // organization id into its display name for the borrower's department
                        // column.
                        vo.setBaseOrganizeName(baseDataUtil.comSelectValue(infoUser.getOrganizeId(), ""));
                    }
                }
            }
            String basSpaceId = vo.getBasSpaceId();
            if (StringUtils.isNotEmpty(basSpaceId)) {
                BasSpaceEntity basSpace = basSpaceService.getById(basSpaceId);
                if (ObjectUtil.isNotEmpty(basSpace)) {
                    vo.setBasSpaceName(basSpace.getSpaceName());
                }
            }
            // basSpaceIdAct holds the space where the item was actually scanned; here a blank id
            // leaves the name unset, whereas getListAll, queryListAll and getForeigninfo set it to
            // an empty string.
            if (StringUtils.isNotBlank(vo.getBasSpaceIdAct())) {
                BasSpaceEntity spaceAct = basSpaceService.getById(vo.getBasSpaceIdAct());
                if (ObjectUtil.isNotEmpty(spaceAct)) {
                    vo.setBasSpaceIdActName(spaceAct.getSpaceName());
                }
            }
            if (StringUtils.isNotBlank(vo.getFixedAssetsOrderId())) {
                OfFixedAssetsOrderEntity assetsOrder = ofFixedAssetsOrderService.getById(vo.getFixedAssetsOrderId());
                vo.setFixedAssetsOrderName(assetsOrder != null ? assetsOrder.getOrderName() : null);
                vo.setFixedAssetsOrderCode(assetsOrder != null ? assetsOrder.getOrderCode() : null);
            }
            if (StringUtils.isNotBlank(vo.getCompanyId())) {
                OrganizeEntity companyInfo = organizeService.getInfo(vo.getCompanyId());
                if (!ObjectUtil.isEmpty(companyInfo)) {
                    vo.setCompanyName(companyInfo.getFullName());
                }
            }
        });
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The paging part is copied from the request object after the service query has run, so it
        // carries whatever paging fields that object holds at this point.
        PaginationVO page = JsonUtil.getJsonToBean(ofFixedAssetsOrderItemPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<OfFixedAssetsOrderItemInfoVO> detailInfo(@PathVariable("id") String id) {
        // A missing row returns a failure result with a message rather than throwing, so callers
        // always get an ActionResult.
        OfFixedAssetsOrderItemEntity entity = ofFixedAssetsOrderItemService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        OfFixedAssetsOrderItemInfoVO vo = JsonUtil.getJsonToBean(entity, OfFixedAssetsOrderItemInfoVO.class);
        // The state integer is turned into its text through FixedAssetsOrderItemStateEnum; creator
        // and modifier times are formatted only when present, so a null date never reaches the
        // formatter.
        vo.setFixedAssetsStateName(FixedAssetsOrderItemStateEnum.getDescByState(vo.getFixedAssetsState()));
        vo.setCreatorTimeFormat(ObjectUtil.isNull(vo.getCreatorTime()) ? null : DateUtil.dateFormat(vo.getCreatorTime()));
        vo.setCreatorUser(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));
        vo.setLastModifyTimeFormat(ObjectUtil.isNull(vo.getLastModifyTime()) ? null : DateUtil.dateFormat(vo.getLastModifyTime()));
        vo.setLastModifyUser(baseDataUtil.userSelectValueNoAccount(vo.getLastModifyUserId()));
        if (StrUtil.isNotBlank(vo.getFixedAssetsOrderId())) {
            OfFixedAssetsOrderEntity assetsOrder = ofFixedAssetsOrderService.getById(vo.getFixedAssetsOrderId());
            vo.setFixedAssetsOrderName(assetsOrder != null ? assetsOrder.getOrderName() : null);
            vo.setFixedAssetsOrderCode(assetsOrder != null ? assetsOrder.getOrderCode() : null);
        }
        if (StrUtil.isNotBlank(vo.getFixedAssetsId())) {
            OfFixedAssetsEntity assetsEntity = ofFixedAssetsService.getById(vo.getFixedAssetsId());
            vo.setFixedAssetsName(assetsEntity != null ? assetsEntity.getName() : null);
        }
        String basSpaceId = vo.getBasSpaceId();
        if (StringUtils.isNotEmpty(basSpaceId)) {
            BasSpaceEntity basSpace = basSpaceService.getById(basSpaceId);
            if (ObjectUtil.isNotEmpty(basSpace)) {
                vo.setBasSpaceName(basSpace.getSpaceName());
            }
        }
        if (StrUtil.isNotBlank(vo.getFixedAssetsTypeId())) {
            OfFixedAssetsTypeEntity typeEntity = ofFixedAssetsTypeService.getById(vo.getFixedAssetsTypeId());
            vo.setFixedAssetsTypeDesc(typeEntity != null ? typeEntity.getName() : null);
        }
        // First fills the borrower's real name and department from the user record; the department
        // is only set when that user has an organization id.
        if (StringUtils.isNotEmpty(vo.getBaseUserId())) {
            UserEntity infoUser = userService.getInfo(vo.getBaseUserId());
            if (ObjectUtil.isNotEmpty(infoUser)) {
                vo.setBaseUserName(infoUser.getRealName());
                if (StringUtils.isNotEmpty(infoUser.getOrganizeId())) {
                    vo.setBaseOrganizeName(baseDataUtil.comSelectValue(infoUser.getOrganizeId(), ""));
                }
            }
        }
        // For any non-blank baseUserId this replaces the real name set just above with the
        // userSelectValueNoAccount result, so the final baseUserName comes from baseDataUtil while
        // baseOrganizeName still comes from the user record.
        if (StrUtil.isNotBlank(vo.getBaseUserId())) {
            vo.setBaseUserName(baseDataUtil.userSelectValueNoAccount(vo.getBaseUserId()));
        }
        // reportId goes through the same user lookup, so it is read as a user id and shown as that
        // user's name.
        if (StrUtil.isNotBlank(vo.getReportId())) {
            vo.setReportName(baseDataUtil.userSelectValueNoAccount(vo.getReportId()));
        }
        if (StrUtil.isNotBlank(vo.getBasSpaceIdAct())) {
            BasSpaceEntity spaceAct = basSpaceService.getById(vo.getBasSpaceIdAct());
            vo.setBasSpaceIdActName(spaceAct != null ? spaceAct.getSpaceName() : null);
        }
        return ActionResult.success(vo);
    }

    @PostMapping("/getListAll")
    public ActionResult getListAll(@RequestBody OfFixedAssetsOrderItemPagination ofFixedAssetsOrderItemPagination) {
        // Unpaged list with lighter enrichment than getList: no company, plan code, department or
        // asset detail fields, only names for asset, type, borrower, both spaces and plan.
        List<OfFixedAssetsOrderItemEntity> listAll = ofFixedAssetsOrderItemService.getListAll(ofFixedAssetsOrderItemPagination);
        List<OfFixedAssetsOrderItemListVO> listVO = JsonUtil.getJsonToList(listAll, OfFixedAssetsOrderItemListVO.class);
        listVO.stream().forEach(entity -> {
            if (StrUtil.isNotBlank(entity.getFixedAssetsId())) {
                OfFixedAssetsEntity assetsEntity = ofFixedAssetsService.getById(entity.getFixedAssetsId());
                entity.setFixedAssetsName(assetsEntity != null ? assetsEntity.getName() : null);
            }
            if (StrUtil.isNotBlank(entity.getFixedAssetsTypeId())) {
                OfFixedAssetsTypeEntity typeEntity = ofFixedAssetsTypeService.getById(entity.getFixedAssetsTypeId());
                entity.setFixedAssetsTypeDesc(typeEntity != null ? typeEntity.getName() : null);
            }
            // 领用人直接取名称
            entity.setBaseUserName(StrUtil.isBlank(entity.getBaseUserId()) ? "" : baseDataUtil.userSelectValueNoAccount(entity.getBaseUserId()));
            String basSpaceId = entity.getBasSpaceId();
            if (StringUtils.isNotEmpty(basSpaceId)) {
                BasSpaceEntity basSpace = basSpaceService.getById(basSpaceId);
                if (ObjectUtil.isNotEmpty(basSpace)) {
                    entity.setBasSpaceName(basSpace.getSpaceName());
                }
            }
            // A blank actual-space id short-circuits to null without a lookup and ends as an empty
            // name; the same empty name results when the id no longer matches a space.
            BasSpaceEntity spaceAct = StrUtil.isBlank(entity.getBasSpaceIdAct()) ? null : basSpaceService.getById(entity.getBasSpaceIdAct());
            entity.setBasSpaceIdActName(spaceAct == null ? "" : spaceAct.getSpaceName());
            // The plan lookup runs without a blank check, so a row with no plan id still goes to
            // getById and simply ends with a null plan name if nothing is found.
            OfFixedAssetsOrderEntity assetsOrder = ofFixedAssetsOrderService.getById(entity.getFixedAssetsOrderId());
            entity.setFixedAssetsOrderName(assetsOrder != null ? assetsOrder.getOrderName() : null);
        });
        return ActionResult.success(listVO);
    }

    @PostMapping("/queryListAll")

    public ActionResult queryListAll(@RequestBody OfFixedAssetsOrderItemPagination ofFixedAssetsOrderItemPagination) {
        // Same enrichment as getListAll plus the state text, but on rows from queryListAll and
        // limited to items that carry an RFID code.
        List<OfFixedAssetsOrderItemEntity> listAll = ofFixedAssetsOrderItemService.queryListAll(ofFixedAssetsOrderItemPagination);
        List<OfFixedAssetsOrderItemListVO> listVO = JsonUtil.getJsonToList(listAll, OfFixedAssetsOrderItemListVO.class);
        //只保留Rfid不为空的
        listVO.removeIf(r -> StringUtils.isEmpty(r.getRfidCode()));
        // Filtering runs before enrichment, so dropped rows cost no lookups; for example five rows
        // with two lacking RFID yield three enriched rows in the response.
        listVO.stream().forEach(vo -> {
            OfFixedAssetsOrderEntity assetsOrder = ofFixedAssetsOrderService.getById(vo.getFixedAssetsOrderId());
            vo.setFixedAssetsOrderName(assetsOrder != null ? assetsOrder.getOrderName() : null);
            if (StrUtil.isNotBlank(vo.getFixedAssetsId())) {
                OfFixedAssetsEntity assetsEntity = ofFixedAssetsService.getById(vo.getFixedAssetsId());
                vo.setFixedAssetsName(assetsEntity != null ? assetsEntity.getName() : null);
            }
            if (StrUtil.isNotBlank(vo.getFixedAssetsTypeId())) {
                OfFixedAssetsTypeEntity typeEntity = ofFixedAssetsTypeService.getById(vo.getFixedAssetsTypeId());
                vo.setFixedAssetsTypeDesc(typeEntity != null ? typeEntity.getName() : null);
            }
            vo.setFixedAssetsStateName(FixedAssetsOrderItemStateEnum.getDescByState(vo.getFixedAssetsState()));
            String basSpaceId = vo.getBasSpaceId();
            if (StringUtils.isNotEmpty(basSpaceId)) {
                BasSpaceEntity basSpace = basSpaceService.getById(basSpaceId);
                if (ObjectUtil.isNotEmpty(basSpace)) {
                    vo.setBasSpaceName(basSpace.getSpaceName());
                }
            }
            BasSpaceEntity spaceAct = StrUtil.isBlank(vo.getBasSpaceIdAct()) ? null : basSpaceService.getById(vo.getBasSpaceIdAct());
            vo.setBasSpaceIdActName(spaceAct == null ? "" : spaceAct.getSpaceName());
        });
        return ActionResult.success(listVO);
    }

    @PostMapping("/uploadInventoryResult")

    public ActionResult uploadInventoryResult(@RequestBody AssetsOrderItemData parameters) {
        // Checks run in order body, plan id, list, and the first failing one returns; the whole
        // list then goes to rfidResultUpload in one call, and success is reported whenever that
        // call returns, with no per-item result here.
        if (ObjectUtil.isEmpty(parameters)) {
            return ActionResult.fail("参数不可为空");
        }
        if (StringUtils.isEmpty(parameters.getOrderId())) {
            return ActionResult.fail("盘点计划id不可为空");
        }
        if (CollectionUtil.isEmpty(parameters.getList())) {
            return ActionResult.fail("盘点资产明细列表不可为空");
        }

        ofFixedAssetsOrderItemService.rfidResultUpload(parameters.getOrderId(), parameters.getList());
        return ActionResult.success("离线上传成功");
    }

    /** RFID盘点，可以是单个，也可以是多个RFID编码. */
    @PostMapping("/rfidMakeAnInventory")

    public ActionResult rfidMakeAnInventory(@RequestBody OfFixedAssetsOrderItemPagination ofFixedAssetsOrderItemPagination) {
        // Plan, space and at least one RFID code are required; the array may hold one code or
        // many, all checked against the same plan and space.
        String fixedAssetsOrderId = ofFixedAssetsOrderItemPagination.getFixedAssetsOrderId();
        String basSpaceId = ofFixedAssetsOrderItemPagination.getBasSpaceId();
        String[] rfidCodes = ofFixedAssetsOrderItemPagination.getRfidCodes();
        if (StringUtils.isEmpty(fixedAssetsOrderId)) return ActionResult.fail("盘点计划不能为空");
        if (StringUtils.isEmpty(basSpaceId)) return ActionResult.fail("盘点空间不能为空");
        if (ObjectUtil.isEmpty(rfidCodes) || rfidCodes.length < 0) return ActionResult.fail("RFID编码不能为空");
        // The service signals success with an empty string; any non-empty string is passed back
        // unchanged as the failure message.
        String s = ofFixedAssetsOrderItemService.updateMakeAnInventoryByRfid(fixedAssetsOrderId, basSpaceId, rfidCodes);
        if (StringUtils.isEmpty(s)) return ActionResult.success("盘点成功");
        else return ActionResult.fail(s);
    }

    /** 普通盘点，一个编码接一个编码的点，如果RFID不为空，那也使用RFID. */
    @PostMapping("/makeAnInventory")

    public ActionResult makeAnInventory(@RequestBody OfFixedAssetsOrderItemPagination ofFixedAssetsOrderItemPagination) {
        // Plan and space are required and either the asset code or the RFID code is enough to find
        // the item.
        String fixedAssetsOrderId = ofFixedAssetsOrderItemPagination.getFixedAssetsOrderId();
        String code = ofFixedAssetsOrderItemPagination.getCode();
        String rfidCode = ofFixedAssetsOrderItemPagination.getRfidCode();
        String basSpaceId = ofFixedAssetsOrderItemPagination.getBasSpaceId();
        if (StringUtils.isEmpty(fixedAssetsOrderId)) return ActionResult.fail("盘点计划不能为空");
        if (StringUtils.isEmpty(code) && StringUtils.isEmpty(rfidCode)) return ActionResult.fail("资产编码或RFID编码不能为空");
        if (StringUtils.isEmpty(basSpaceId)) return ActionResult.fail("盘点空间不能为空");
        // Conditions are joined with AND: with both codes given only a row matching plan, code and
        // RFID is found, with one given the other is not filtered. MyBatis-Plus getOne expects at
        // most one row and throws when the wrapper matches several.
        QueryWrapper<OfFixedAssetsOrderItemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getFixedAssetsOrderId, fixedAssetsOrderId);
        if (StringUtils.isNotEmpty(code))
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getCode, code);
        if (StringUtils.isNotEmpty(rfidCode))
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getRfidCode, rfidCode);
        OfFixedAssetsOrderItemEntity entity = ofFixedAssetsOrderItemService.getOne(queryWrapper);
        if (ObjectUtil.isEmpty(entity)) {
            // Returns code 201 here, unlike the other failures in this method, which use the
            // default failure code.
            return ActionResult.fail(201, "盘点明细不存在该资产");
        }
        // Only items still NOT_CHECK or CHECK_LOSS are re-checked; any other state returns success
        // with the message 盘点过的资产 and the item unchanged, so a repeat scan never overwrites an
        // earlier result.
        Integer fixedAssetsState = entity.getFixedAssetsState();
        if (FixedAssetsOrderItemStateEnum.NOT_CHECK.getState().equals(fixedAssetsState) || FixedAssetsOrderItemStateEnum.CHECK_LOSS.getState().equals(fixedAssetsState)) {
            // The scanned space must exist, because its name is passed to updateMakeAnInventory
            // along with the entity.
            BasSpaceEntity scanSpace = basSpaceService.getById(basSpaceId);
            if (scanSpace == null) return ActionResult.fail("盘点空间不存在");
            String spaceName = scanSpace.getSpaceName();
            // Example: an item expected in space A scanned in A becomes CHECK_NORMAL with
            // basSpaceIdAct left as it was; scanned in B it becomes CHECK_CHANGE with
            // basSpaceIdAct set to B.
            if (basSpaceId.equals(entity.getBasSpaceId())) {
                //盘点资产所在的空间，和该资产的空间一致，视为正常，否则是位置不符的
                entity.setFixedAssetsState(FixedAssetsOrderItemStateEnum.CHECK_NORMAL.getState());
                boolean b = ofFixedAssetsOrderItemService.updateMakeAnInventory(entity, spaceName);
                // On success the response carries the updated item with its names filled by
                // getForeigninfo; a false return from the service becomes a failure result.
                if (b) return ActionResult.success("更新成功! 盘点结果为'正常'", getForeigninfo(entity));
                else return ActionResult.fail("操作失败,盘点更新失败");
            } else {
                entity.setFixedAssetsState(FixedAssetsOrderItemStateEnum.CHECK_CHANGE.getState());
                entity.setBasSpaceIdAct(basSpaceId);
                boolean b = ofFixedAssetsOrderItemService.updateMakeAnInventory(entity, spaceName);
                if (b) return ActionResult.success("更新成功! 盘点结果为'位置不符'", getForeigninfo(entity));
                else return ActionResult.fail("操作失败,盘点更新失败");
            }
        } else {
            return ActionResult.success("盘点过的资产", getForeigninfo(entity));
        }
    }

    @PostMapping("/completeInSpace")

    public ActionResult makeAnInventoryCompleteInSpace(@RequestBody OfFixedAssetsOrderItemPagination ofFixedAssetsOrderItemPagination) {
        // Closes checking for one space: items of the plan in that space still in NOT_CHECK or
        // CHECK_ADD are loaded through getEntityList and handed to updateInventoryLosses.
        String fixedAssetsOrderId = ofFixedAssetsOrderItemPagination.getFixedAssetsOrderId();
        String basSpaceId = ofFixedAssetsOrderItemPagination.getBasSpaceId();
        if (StringUtils.isEmpty(fixedAssetsOrderId)) return ActionResult.fail("盘点计划不能为空");
        if (StringUtils.isEmpty(basSpaceId)) return ActionResult.fail("盘点空间不能为空");
        Integer[] states = {FixedAssetsOrderItemStateEnum.NOT_CHECK.getState(),
                FixedAssetsOrderItemStateEnum.CHECK_ADD.getState()};
        // The state filter is written into the request pagination object, which also carries the
        // space name and is passed on to updateInventoryLosses.
        ofFixedAssetsOrderItemPagination.setFixedAssetsStates(states);
        String spaceName = null;
        if (StringUtils.isNotEmpty(basSpaceId)) {
            BasSpaceEntity basSpace = basSpaceService.getById(basSpaceId);
            if (ObjectUtil.isNotEmpty(basSpace)) {
                spaceName = basSpace.getSpaceName();
                ofFixedAssetsOrderItemPagination.setBasSpaceName(spaceName);
            }
        }
        List<OfFixedAssetsOrderItemEntity> listAll = ofFixedAssetsOrderItemService.getEntityList(ofFixedAssetsOrderItemPagination);
        // Example: three matching items give the message "<space>盘点结束.盘亏资产数量3"; no matches give
        // only "<space>盘点结束." and no update call.
        if (listAll != null && listAll.size() > 0) {
            ofFixedAssetsOrderItemService.updateInventoryLosses(listAll, ofFixedAssetsOrderItemPagination);
            return ActionResult.success(spaceName + "盘点结束.盘亏资产数量" + listAll.size());
        } else {
            return ActionResult.success(spaceName + "盘点结束.");
        }
    }

    /**
     * Builds the single-item VO returned by makeAnInventory, with the same lookups as a getListAll
     * row except the borrower name; it is public but has no request mapping.
     */
    public OfFixedAssetsOrderItemListVO getForeigninfo(OfFixedAssetsOrderItemEntity entity) {
        OfFixedAssetsOrderItemListVO infoVO = JsonUtil.getJsonToBean(entity, OfFixedAssetsOrderItemListVO.class);
        if (StrUtil.isNotBlank(entity.getFixedAssetsId())) {
            OfFixedAssetsEntity assetsEntity = ofFixedAssetsService.getById(entity.getFixedAssetsId());
            infoVO.setFixedAssetsName(assetsEntity != null ? assetsEntity.getName() : null);
        }
        if (StrUtil.isNotBlank(entity.getFixedAssetsTypeId())) {
            OfFixedAssetsTypeEntity typeEntity = ofFixedAssetsTypeService.getById(entity.getFixedAssetsTypeId());
            infoVO.setFixedAssetsTypeDesc(typeEntity != null ? typeEntity.getName() : null);
        }
        infoVO.setFixedAssetsId(entity.getFixedAssetsId());
        String basSpaceId = infoVO.getBasSpaceId();
        if (StringUtils.isNotEmpty(basSpaceId)) {
            BasSpaceEntity basSpace = basSpaceService.getById(basSpaceId);
            if (ObjectUtil.isNotEmpty(basSpace)) {
                infoVO.setBasSpaceName(basSpace.getSpaceName());
            }
        }
        // A blank actual-space id yields an empty name without a lookup, matching the list
        // endpoints.
        BasSpaceEntity spaceAct = StrUtil.isBlank(entity.getBasSpaceIdAct()) ? null : basSpaceService.getById(entity.getBasSpaceIdAct());
        infoVO.setBasSpaceIdActName(spaceAct == null ? "" : spaceAct.getSpaceName());
        OfFixedAssetsOrderEntity assetsOrder = ofFixedAssetsOrderService.getById(entity.getFixedAssetsOrderId());
        infoVO.setFixedAssetsOrderName(assetsOrder != null ? assetsOrder.getOrderName() : null);
        return infoVO;
    }

    @PutMapping("/updateDispose/{way}/{id}")
    public ActionResult updateDispose(@PathVariable("way") String way, @PathVariable("id") String id,
                                      @RequestBody @Valid OfFixedAssetsOrderItemUpForm ofFixedAssetsOrderItemUpForm)
            throws DataException {
        // The path id is used only to confirm the row exists; updateDispose receives way and an
        // entity built from the form, not the loaded entity.
        UserInfo userInfo = userProvider.get();
        if (ObjectUtil.isEmpty(userInfo)) {
            return ActionResult.fail("获取用户信息为空，提交失败");
        }
        OfFixedAssetsOrderItemEntity entity = ofFixedAssetsOrderItemService.getById(id);
        if (entity != null) {
            OfFixedAssetsOrderItemEntity subentity = JsonUtil
                    .getJsonToBean(ofFixedAssetsOrderItemUpForm, OfFixedAssetsOrderItemEntity.class);
            ofFixedAssetsOrderItemService.updateDispose(way, subentity);
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    @PutMapping("/disposeBatch/{ids}")
    public ActionResult disposeBatch(@PathVariable("ids") String[] ids, @RequestBody @Valid OfFixedAssetsOrderItemData
            data) {
        // Spring splits a comma-separated path segment into the ids array, so /disposeBatch/a,b,c
        // gives three ids; any exception from the service is printed and turned into the generic
        // 更新失败 result.
        UserInfo userInfo = userProvider.get();
        if (ObjectUtil.isEmpty(userInfo)) {
            return ActionResult.fail("获取用户信息为空");
        }
        if (ObjectUtil.isEmpty(ids)) {
            return ActionResult.fail("请至少选择一条数据");
        }
        try {
            ofFixedAssetsOrderItemService.updateDisposeBatch(ids, data);
            return ActionResult.success("更新成功");
        } catch (Exception e) {
            e.printStackTrace();
            return ActionResult.fail("更新失败");
        }
    }

    @PutMapping("/inventoryBatch/{ids}")

    public ActionResult inventoryBatch(@PathVariable("ids") String[] ids, @RequestBody @Valid OfFixedAssetsOrderItemData
            data) {
        // Same guards as disposeBatch; ids and data go to updateInventoryBatch in one call, and
        // any exception becomes 更新失败 after its stack trace is printed.
        UserInfo userInfo = userProvider.get();
        if (ObjectUtil.isEmpty(userInfo)) {
            return ActionResult.fail("获取用户信息为空");
        }
        if (ObjectUtil.isEmpty(ids)) {
            return ActionResult.fail("请至少选择一条数据");
        }
        try {
            ofFixedAssetsOrderItemService.updateInventoryBatch(ids, data);
            return ActionResult.success("更新成功");
        } catch (Exception e) {
            e.printStackTrace();
            return ActionResult.fail("更新失败");
        }

    }

    @PutMapping("/{id}/{state}")

    public ActionResult updateState(@PathVariable("id") String id, @PathVariable("state") Integer state) {
        UserInfo userInfo = userProvider.get();
        if (ObjectUtil.isEmpty(userInfo)) {
            return ActionResult.fail("获取用户信息为空，入库失败");
        }
        // The path state is set on the loaded entity as given, and the whole entity goes to
        // updateStateFromPC together with the id.
        OfFixedAssetsOrderItemEntity entity = ofFixedAssetsOrderItemService.getById(id);
        if (entity != null) {
            entity.setFixedAssetsState(state);
            ofFixedAssetsOrderItemService.updateStateFromPC(id, entity);
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，待盘资产不存在");
        }
    }

    @GetMapping("/getListByAssetsId/{assetsId}")
    public ActionResult getListByAssetsId(@PathVariable("assetsId") String assetsId) {
        // The service already returns list VOs for the asset, so no name lookups are added here.
        List<OfFixedAssetsOrderItemListVO> listByAssetsId = ofFixedAssetsOrderItemService.getListByAssetsId(assetsId);
        return ActionResult.success(listByAssetsId);
    }

    @GetMapping("/getSpacesByOrderId/{assetsId}")
    public ActionResult getSpacesByOrderId(@PathVariable("assetsId") String assetsId) {
        // The path value named assetsId is what getSpacesByOrderId receives; the list of maps it
        // returns is sent back unchanged.
        List<Map<String, Object>> list = ofFixedAssetsOrderItemService.getSpacesByOrderId(assetsId);
        return ActionResult.success(list);
    }

    @GetMapping("/countByState/{fixedAssetsOrderId}/{fixedAssetsState}")
    public ActionResult countByState(@PathVariable("fixedAssetsOrderId")
                                     @Valid String fixedAssetsOrderId,
                                     @PathVariable("fixedAssetsState")
                                     @Valid Integer fixedAssetsState) throws IOException {

        // Returns the count of the plan's items in the given state as the result data, with a
        // fixed success message.
        long num = ofFixedAssetsOrderItemService.countByState(fixedAssetsOrderId, fixedAssetsState);
        return ActionResult.success("盘点状态数量获取成功", num);
    }

    @PutMapping("/selfInventoryNotification/{ids}")
    public ActionResult selfInventoryNotification(@PathVariable("ids") String[] ids) {
        UserInfo userInfo = userProvider.get();
        if (ObjectUtil.isEmpty(userInfo)) {
            return ActionResult.fail("获取用户信息为空，发送失败");
        }
        try {
            // The current user is handed to the service with the ids; on failure the exception
            // message is appended to 发送失败：, logged and returned to the caller.
            ofFixedAssetsOrderItemService.selfInventoryNotification(ids, userInfo);
            return ActionResult.success("发送成功");
        } catch (Exception e) {
            e.printStackTrace();
            String message = "发送失败：" + e.getMessage();
            log.error(message);
            return ActionResult.fail(message);
        }
    }

    @PutMapping("/selfInventoryInfo/{id}")

    public ActionResult saveSelfInventory(@PathVariable("id") String id, @RequestBody @Valid OfFixedAssetsOrderItemUpForm
            ofFixedAssetsOrderItemUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        if (ObjectUtil.isEmpty(userInfo)) {
            return ActionResult.fail("获取用户信息为空，提交失败");
        }
        // The self-check state must be present before the row is even loaded; the service then
        // gets the id, the loaded entity and the form.
        if (ObjectUtil.isEmpty(ofFixedAssetsOrderItemUpForm.getFixedAssetsState())) {
            return ActionResult.fail("自盘状态不可为空");
        }
        OfFixedAssetsOrderItemEntity entity = ofFixedAssetsOrderItemService.getById(id);
        if (entity != null) {
            ofFixedAssetsOrderItemService.saveSelfInventoryAffirmInfo(id, entity, ofFixedAssetsOrderItemUpForm);
            return ActionResult.success("提交成功");
        } else {
            return ActionResult.fail("提交失败，数据不存在");
        }
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(OfFixedAssetsOrderItemPaginationExportModel exportModel) throws IOException {
        // At least one column key is required; the export model is then copied into a pagination
        // object for the service query.
        if (StringUtils.isEmpty(exportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }

        OfFixedAssetsOrderItemPagination pagination = JsonUtil
                .getJsonToBean(exportModel, OfFixedAssetsOrderItemPagination.class);
        // getTypeList receives the converted filter together with the export model's data type and
        // returns every matching row, without paging through this controller.
        List<OfFixedAssetsOrderItemEntity> list = ofFixedAssetsOrderItemService.getTypeList(pagination, exportModel.getDataType());
        List<OfFixedAssetsOrderItemListVO> listVO = JsonUtil.getJsonToList(list, OfFixedAssetsOrderItemListVO.class);

        // Rows are enriched one at a time as in getList, with extra formatting so the sheet shows
        // text instead of ids and codes.
        for (OfFixedAssetsOrderItemListVO vo : listVO) {
            //获取盘点方式
            //最后一条日志记录的方式
            QueryWrapper<OfFixedAssetsLogsInventoryEntity> logsQueryWrapper = new QueryWrapper<>();
            logsQueryWrapper.lambda().eq(OfFixedAssetsLogsInventoryEntity::getItemId, vo.getId());
            logsQueryWrapper.lambda().orderByDesc(OfFixedAssetsLogsInventoryEntity::getInventoryTime);
            // last appends raw SQL to the query; with the descending order on inventory time,
            // limit 1 keeps only the newest log, whose way becomes a label from the INVENTORY_WAY
            // dictionary. Rows without logs leave way empty.
            logsQueryWrapper.last("limit 1");
            OfFixedAssetsLogsInventoryEntity logs = ofFixedAssetsLogsInventoryService.getOne(logsQueryWrapper);
            if (ObjectUtil.isNotEmpty(logs) && StringUtils.isNotEmpty(logs.getWay())) {
                vo.setWay(baseDataUtil.getDictName(logs.getWay(), Constants.INVENTORY_WAY));
            }
            if (StringUtils.isNotBlank(vo.getFixedAssetsId())) {
                OfFixedAssetsEntity assetsEntity = ofFixedAssetsService.getById(vo.getFixedAssetsId());
                if (assetsEntity != null) {
                    vo.setFixedAssetsName(assetsEntity.getName());
                    // The enable date is pre-formatted into enableDateStr, which is the field the
                    // enableDate key maps to in creatModelExcel; enabled mark and isFixedAssets
                    // are turned into dictionary labels.
                    if (ObjectUtil.isNotEmpty(assetsEntity.getEnableDate())) {
                        vo.setEnableDateStr(DateUtil.daFormat(assetsEntity.getEnableDate()));
                    }
                    vo.setModelNumber(assetsEntity.getModelNumber());
                    vo.setUnitPrice(assetsEntity.getUnitPrice());
                    if (StringUtils.isNotBlank(assetsEntity.getEnabledMark())) {
                        vo.setAssetsEnabledMark(baseDataUtil.getDictName(assetsEntity.getEnabledMark(), Constants.DICTIONARY_TYPE));
                    }
                    vo.setQuantity(assetsEntity.getQuantity());
                    vo.setUnit(assetsEntity.getUnit());
                    vo.setLabelCase(assetsEntity.getLabelCase());
                    vo.setIsCustomUser(assetsEntity.getIsCustomUser());
                    if (StringUtils.isNotBlank(assetsEntity.getIsFixedAssets())) {
                        vo.setIsFixedAssets(baseDataUtil.getDictName(assetsEntity.getIsFixedAssets(), Constants.DICTIONARY_SORT));
                    }
                }
            }
            if (StringUtils.isNotBlank(vo.getFixedAssetsTypeId())) {
                OfFixedAssetsTypeEntity typeEntity = ofFixedAssetsTypeService.getById(vo.getFixedAssetsTypeId());
                vo.setFixedAssetsTypeDesc(typeEntity != null ? typeEntity.getName() : null);
            }
            if (StringUtils.isNotEmpty(vo.getBaseUserId())) {
                UserEntity infoUser = userService.getInfo(vo.getBaseUserId());
                if (ObjectUtil.isNotEmpty(infoUser)) {
                    vo.setBaseUserName(infoUser.getRealName());
                    if (StringUtils.isNotEmpty(infoUser.getOrganizeId())) {
                        vo.setBaseOrganizeName(baseDataUtil.comSelectValue(infoUser.getOrganizeId(), ""));
                    }
                }
            }
            String basSpaceId = vo.getBasSpaceId();
            if (StringUtils.isNotEmpty(basSpaceId)) {
                BasSpaceEntity basSpace = basSpaceService.getById(basSpaceId);
                if (ObjectUtil.isNotEmpty(basSpace)) {
                    vo.setBasSpaceName(basSpace.getSpaceName());
                }
            }
            vo.setFixedAssetsStateName(FixedAssetsOrderItemStateEnum.getDescByState(vo.getFixedAssetsState()));
            if (StringUtils.isNotBlank(vo.getBasSpaceIdAct())) {
                BasSpaceEntity spaceAct = basSpaceService.getById(vo.getBasSpaceIdAct());
                if (ObjectUtil.isNotEmpty(spaceAct)) {
                    vo.setBasSpaceIdActName(spaceAct.getSpaceName());
                }
            }
            if (StringUtils.isNotBlank(vo.getFixedAssetsOrderId())) {
                OfFixedAssetsOrderEntity assetsOrder = ofFixedAssetsOrderService.getById(vo.getFixedAssetsOrderId());
                vo.setFixedAssetsOrderName(assetsOrder != null ? assetsOrder.getOrderName() : null);
                vo.setFixedAssetsOrderCode(assetsOrder != null ? assetsOrder.getOrderCode() : null);
            }
            if (StringUtils.isNotBlank(vo.getCompanyId())) {
                OrganizeEntity companyInfo = organizeService.getInfo(vo.getCompanyId());
                if (!ObjectUtil.isEmpty(companyInfo)) {
                    vo.setCompanyName(companyInfo.getFullName());
                }
            }
        }
        // The VOs are serialized with the pattern yyyy-MM-dd HH:mm:ss and parsed back into maps,
        // so every date reaches the sheet as a formatted string keyed by its property name.
        List<Map<String, Object>> mapList = JsonUtil
                .getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // Keys are split on commas and keep their order; for example "code,way,enableDate" yields
        // three columns 资产编码, 盘点方式, 启用日期.
        String[] keys = !StringUtils.isEmpty(exportModel.getSelectKey())
                ? exportModel.getSelectKey().split(",") : new String[] {};
        // If no user is available, the getId call inside creatModelExcel throws; that is caught
        // there, the URL stays empty and this method returns 导出失败.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // An empty URL is the only failure signal, because creatModelExcel catches its own
        // exceptions and always returns a DownloadVO.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Maps each selected key to a header and a map field; column order follows key order, a key
     * given twice yields two columns, and unknown keys are skipped.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "code":
                        entitys.add(new ExcelExportEntity("资产编码", "code"));
                        break;
                    case "fixedAssetsName":
                        entitys.add(new ExcelExportEntity("资产名称", "fixedAssetsName"));
                        break;
                    case "modelNumber":
                        entitys.add(new ExcelExportEntity("品牌型号", "modelNumber"));
                        break;
                    case "enableDate":
                        entitys.add(new ExcelExportEntity("启用日期", "enableDateStr"));
                        break;
                    case "fixedAssetsTypeDesc":
                        entitys.add(new ExcelExportEntity("资产分类", "fixedAssetsTypeDesc"));
                        break;
                    case "isFixedAssets":
                        entitys.add(new ExcelExportEntity("台账分类", "isFixedAssets"));
                        break;
                    case "quantity":
                        entitys.add(new ExcelExportEntity("数量", "quantity"));
                        break;
                    case "unit":
                        entitys.add(new ExcelExportEntity("计量单位", "unit"));
                        break;
                    case "baseUserName":
                        entitys.add(new ExcelExportEntity("领/借用人", "baseUserName"));
                        break;
                    case "baseOrganizeName":
                        entitys.add(new ExcelExportEntity("领/借用人部门", "baseOrganizeName"));
                        break;
                    case "unitPrice":
                        entitys.add(new ExcelExportEntity("单价(元)", "unitPrice"));
                        break;
                    case "assetsEnabledMark":
                        entitys.add(new ExcelExportEntity("资产状态", "assetsEnabledMark"));
                        break;
                    case "rfidDecode":
                        entitys.add(new ExcelExportEntity("RFID编码", "rfidDecode"));
                        break;
                    case "labelCase":
                        entitys.add(new ExcelExportEntity("标签情况", "labelCase"));
                        break;
                    case "fixedAssetsStateName":
                        entitys.add(new ExcelExportEntity("盘点状态", "fixedAssetsStateName"));
                        break;
                    case "basSpaceName":
                        entitys.add(new ExcelExportEntity("所属空间", "basSpaceName"));
                        break;
                    case "basSpaceIdActName":
                        entitys.add(new ExcelExportEntity("盘点空间", "basSpaceIdActName"));
                        break;
                    case "way":
                        entitys.add(new ExcelExportEntity("盘点方式", "way"));
                        break;
                    default:
                        break;
                }
            }
        }
        // No title row, a fixed sheet name, and the XSSF type so the workbook matches the .xlsx
        // extension used below.
        ExportParams exportParams = new ExportParams(null, "固定资产盘点清单表");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                // The rows are exported only when at least one key matched a column. Otherwise the
                // workbook created above is written with one blank sheet.
                if (entitys.size() > 0)
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                else
                    workbook.createSheet("表单信息");
                // The name is the fixed prefix plus today's yyyyMMdd, an underscore, a random uuid
                // and .xlsx, so two exports on the same day get different files.
                String name = "固定资产盘点清单表" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path passes through XSSEscape.escapePath before the stream is opened, while
                // the unescaped fileName is the one handed to the upload.
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // The upload reads the file written just above, so it must follow
                    // workbook.write; the download URL encodes userId#name#Temporary for
                    // UploaderUtil.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                } finally {
                    if (Collections.singletonList(output).get(0) != null)
                        output.close();
                }
            } finally {
                if (Collections.singletonList(workbook).get(0) != null)
                    workbook.close();
            }
        } catch (Exception e) {
            // Any failure while building, writing or uploading is logged and printed, and the
            // DownloadVO is returned without a URL, which Export reports as 导出失败.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

}
