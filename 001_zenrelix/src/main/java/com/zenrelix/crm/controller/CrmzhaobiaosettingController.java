/*
 * Serves REST endpoints for tender settings (招标设置): list, single create, batch create, two read
 * views, update and delete. Setting rows are stored through CrmzhaobiaosettingService, and their
 * child item rows are linked to them by settingId. The list endpoint also looks up a display name
 * for each setting in the product, customer or supplier service, chosen by its object type.
 * Entities are turned into view objects by JsonUtil conversion, and every reply is wrapped in
 * ActionResult.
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
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.entity.CrmzhaobiaosettingEntity;
import com.zenrelix.crm.entity.CrmzhaobiaosettingsitemEntity;
import com.zenrelix.crm.model.crmzhaobiaosetting.CrmzhaobiaosettingCrForm;
import com.zenrelix.crm.model.crmzhaobiaosetting.CrmzhaobiaosettingInfoVO;
import com.zenrelix.crm.model.crmzhaobiaosetting.CrmzhaobiaosettingListVO;
import com.zenrelix.crm.model.crmzhaobiaosetting.CrmzhaobiaosettingPagination;
import com.zenrelix.crm.model.crmzhaobiaosetting.CrmzhaobiaosettingUpForm;
import com.zenrelix.crm.model.crmzhaobiaosetting.CrmzhaobiaosettingsitemModel;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.crm.service.CrmzhaobiaosettingService;
import com.zenrelix.crm.service.CrmzhaobiaosettingsitemService;
import com.zenrelix.supplier.entity.SupplierEntity;
import com.zenrelix.supplier.service.SupplierService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.TenderAnalyEnum;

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
 * 招标设置
 *
 */
@RestController
@Api(tags = "招标设置", value = "crm")
@RequestMapping("/api/crm/Crmzhaobiaosetting")
public class CrmzhaobiaosettingController {

    private static final Logger log = LoggerFactory.getLogger(CrmzhaobiaosettingController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmzhaobiaosettingService crmzhaobiaosettingService;
    /**
     * Item rows are read through this service by settingId in the list view and removed through it
     * on delete, while both read endpoints fetch items through the setting service instead.
     */
    @Autowired
    private CrmzhaobiaosettingsitemService crmzhaobiaosettingsitemService;
    /**
     * This service and the next two are used only by list, one for each object type whose display
     * name it resolves.
     */
    @Autowired
    private CrmProductService crmProductService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private SupplierService supplierService;

    /**
     * 招标设置列表
     *
     * @param crmzhaobiaosettingPagination
     * @return
     */
    @PostMapping("/getList")
    @ApiOperation("招标设置列表")
    public ActionResult list(@RequestBody CrmzhaobiaosettingPagination crmzhaobiaosettingPagination) throws IOException {
        // The pagination object is converted into the response only after this call, so anything
        // getList writes back onto it ends up in the returned page data.
        List<CrmzhaobiaosettingEntity> list = crmzhaobiaosettingService.getList(crmzhaobiaosettingPagination);
        for (CrmzhaobiaosettingEntity entity : list) {
        }

        // Entities are converted to list VOs before enrichment, so objectName, the item list and
        // the item count are set on the VOs and the entities stay untouched.
        List<CrmzhaobiaosettingListVO> listVO = JsonUtil.getJsonToList(list, CrmzhaobiaosettingListVO.class);
        for (CrmzhaobiaosettingListVO crmzhaobiaosettingVO :listVO ){

            // Each check calls equals on the enum's type, not on the VO's objectType. A type
            // matching none of the three, or a lookup that comes back empty, leaves objectName as
            // the conversion produced it.
            if(TenderAnalyEnum.PRODUCT.getType().equals(crmzhaobiaosettingVO.getObjectType())){
                CrmProductEntity productInfo = crmProductService.getInfo(crmzhaobiaosettingVO.getObjectId());
                if(ObjectUtil.isNotEmpty(productInfo)){

                    crmzhaobiaosettingVO.setObjectName(productInfo.getProductName());
                }
            }
            if(TenderAnalyEnum.CUSTOMER.getType().equals(crmzhaobiaosettingVO.getObjectType())){
                CrmCustomerEntity customerInfo = crmCustomerService.getInfo(crmzhaobiaosettingVO.getObjectId());
                if(ObjectUtil.isNotEmpty(customerInfo)){
                    crmzhaobiaosettingVO.setObjectName(customerInfo.getName());
                }
            }
            if(TenderAnalyEnum.SUPPLIER.getType().equals(crmzhaobiaosettingVO.getObjectType())){
                SupplierEntity supplierInfo = supplierService.getInfo(crmzhaobiaosettingVO.getObjectId());
                if(ObjectUtil.isNotEmpty(supplierInfo)){
                    crmzhaobiaosettingVO.setObjectName(supplierInfo.getSupplierName());
                }
            }
            // One item query runs for each setting, plus one name lookup when the type matches, so
            // a page of 20 settings costs up to 40 extra service calls.
            List<CrmzhaobiaosettingsitemEntity> crmzhaobiaosettingsitemList = crmzhaobiaosettingsitemService.getListBySettingId(crmzhaobiaosettingVO.getId());


            List<CrmzhaobiaosettingsitemModel> crmzhaobiaosettingsitemModelList = JsonUtil.getJsonToList(crmzhaobiaosettingsitemList, CrmzhaobiaosettingsitemModel.class);

            crmzhaobiaosettingVO.setCrmZhaobiaoSettingsItemList(crmzhaobiaosettingsitemModelList);
            // The count is the size of the converted item list: 3 item rows give 3, and a setting
            // with no items gives 0.
            crmzhaobiaosettingVO.setSettingsItemCount(crmzhaobiaosettingsitemModelList.size());

        }

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The request's paging fields are copied into the response pagination through JSON
        // conversion rather than field by field.
        PaginationVO page = JsonUtil.getJsonToBean(crmzhaobiaosettingPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 招标设置创建
     *
     * @param crmzhaobiaosettingCrForm
     * @return
     */
    @ApiOperation("招标设置创建")
    @PostMapping()
    public ActionResult create(@RequestBody @Valid CrmzhaobiaosettingCrForm crmzhaobiaosettingCrForm) throws DataException {

        // Field checks from @Valid run before this call. Any further rules, and any DataException,
        // come from the service.
        crmzhaobiaosettingService.create(crmzhaobiaosettingCrForm);
        return ActionResult.success("创建成功");
    }

    @ApiOperation("招标设置批量创建")
    @PostMapping("/createBatch")
    public ActionResult createBatch(@RequestBody @Valid CrmzhaobiaosettingCrForm crmzhaobiaosettingCrForm) {

        // This takes the same form type as create, and the service's createBatch decides how the
        // form becomes several rows.
        crmzhaobiaosettingService.createBatch(crmzhaobiaosettingCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 招标设置信息
     *
     * @param id 主键
     * @return
     */
    @ApiOperation("招标设置信息")
    @GetMapping("/{id}")
    public ActionResult<CrmzhaobiaosettingInfoVO> info(@PathVariable("id") String id) {

        CrmzhaobiaosettingEntity entity = crmzhaobiaosettingService.getInfo(id);
        CrmzhaobiaosettingInfoVO vo = JsonUtil.getJsonToBean(entity, CrmzhaobiaosettingInfoVO.class);
        // A missing id shows up as a null converted VO, and then the item query is skipped
        // entirely.
        if (vo == null) {
            return ActionResult.fail("数据不存在");
        }
        //获得从表列表
        List<CrmzhaobiaosettingsitemEntity> CrmzhaobiaosettingsitemList = crmzhaobiaosettingService.getCrmzhaobiaosettingsitemList(id);

        for (CrmzhaobiaosettingsitemEntity entity1 : CrmzhaobiaosettingsitemList) {
        }

        vo.setCrmZhaobiaoSettingsItemList(JsonUtil.getJsonToList(CrmzhaobiaosettingsitemList, CrmzhaobiaosettingsitemModel.class));
        return ActionResult.success(vo);
    }

    /**
     * 招标设置表单信息(详情页)
     *
     * @param id 主键
     * @return
     */
    @ApiOperation("招标设置表单信息(详情页)")
    @GetMapping("/detail/{id}")
    public ActionResult<CrmzhaobiaosettingInfoVO> detailInfo(@PathVariable("id") String id) {

        CrmzhaobiaosettingEntity entity = crmzhaobiaosettingService.getInfo(id);
        CrmzhaobiaosettingInfoVO vo = JsonUtil.getJsonToBean(entity, CrmzhaobiaosettingInfoVO.class);
        if (vo == null) {
            return ActionResult.fail("数据不存在");
        }
        //获得从表列表
        List<CrmzhaobiaosettingsitemEntity> crmzhaobiaosettingsitemList = crmzhaobiaosettingService.getCrmzhaobiaosettingsitemList(id);
        // This returns the same data as info for the same id and differs only in converting the
        // items before attaching them.
        List<CrmzhaobiaosettingsitemModel> crmzhaobiaosettingsitemModelList = JsonUtil.getJsonToList(crmzhaobiaosettingsitemList, CrmzhaobiaosettingsitemModel.class);

        for (CrmzhaobiaosettingsitemModel model : crmzhaobiaosettingsitemModelList) {
        }
        vo.setCrmZhaobiaoSettingsItemList(crmzhaobiaosettingsitemModelList);
        return ActionResult.success(vo);
    }

    /**
     * 招标设置更新
     *
     * @param id
     * @param crmzhaobiaosettingUpForm
     * @return
     */
    @ApiOperation("招标设置更新")
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmzhaobiaosettingUpForm crmzhaobiaosettingUpForm) throws DataException {


        // The path id selects the row and the form carries the new values. A validation failure
        // stops the request before the service is reached.
        crmzhaobiaosettingService.update(id, crmzhaobiaosettingUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 招标设置删除
     *
     * @param id
     * @return
     */
    @ApiOperation("招标设置删除")
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {

        // The setting is looked up first, so items are removed only when a setting with this id
        // exists.
        CrmzhaobiaosettingEntity entity = crmzhaobiaosettingService.getInfo(id);

        if (entity != null) {
            // The setting is deleted first. Its items are then matched by settingId equal to the
            // setting's id, so all item rows of that setting are removed with it.
            crmzhaobiaosettingService.delete(entity);
            QueryWrapper<CrmzhaobiaosettingsitemEntity> queryWrapperCrmzhaobiaosettingsitem = new QueryWrapper<>();
            queryWrapperCrmzhaobiaosettingsitem.lambda().eq(CrmzhaobiaosettingsitemEntity::getSettingId, entity.getId());
            crmzhaobiaosettingsitemService.remove(queryWrapperCrmzhaobiaosettingsitem);
        }
        // An id that matches no setting also gets this success reply, because no outcome is
        // checked after the lookup.
        return ActionResult.success("删除成功");
    }

}
