/*
 * Serves sales goal templates: permission-filtered and paged listing, single-row lookup, create,
 * update and delete, a same-year check, and Excel export. getList and getTypeList build the same
 * MyBatis-Plus QueryWrapper: permission conditions first, then the search fields, then ordering.
 * After that, getList always returns one page, while getTypeList returns a page or every matching
 * row depending on dataType. export converts its model into a pagination object and loads rows
 * through getTypeList. It then rewrites amount and flag fields with charaterChange and passes maps
 * to creatModelExcel, which writes an .xlsx file to the temporary path, uploads it and returns its
 * name and URL.
 */
package com.zenrelix.contract.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.RkSaleGoalTemplateEntity;
import com.zenrelix.contract.mapper.RkSaleGoalTemplateMapper;
import com.zenrelix.contract.model.rksalegoaltemplate.RkSaleGoalTemplateListVO;
import com.zenrelix.contract.model.rksalegoaltemplate.RkSaleGoalTemplatePagination;
import com.zenrelix.contract.model.rksalegoaltemplate.RkSaleGoalTemplatePaginationExportModel;
import com.zenrelix.contract.service.RkSaleGoalTemplateService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.github.pagehelper.util.StringUtil;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * 销售目标模板
 *
 */
@Service
public class RkSaleGoalTemplateServiceImpl extends ServiceImpl<RkSaleGoalTemplateMapper, RkSaleGoalTemplateEntity> implements RkSaleGoalTemplateService {

    /**
     * Supplies the current user: the administrator flag that decides whether permission filtering
     * runs, and the user id used in the export download URL.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Receives the query wrapper, menu id and table name and returns the permission-restricted
     * wrapper, or an empty result when the user has no data rights.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Gives the temporary directory the export file is written to and the file type used when
     * uploading it.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Turns the stored creator user id into the display value written to the export.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    

    /**
     * Returns one page of matching templates and records the page total on the pagination object.
     * When permission filtering yields no condition, it returns an empty list without calling
     * setData, so the pagination's totals are left as they were.
     */
    @Override
    public List<RkSaleGoalTemplateEntity> getList(RkSaleGoalTemplatePagination rkSaleGoalTemplatePagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        //条件判断
        int rkSaleGoalTemplateNum = 0;
        QueryWrapper<RkSaleGoalTemplateEntity> rkSaleGoalTemplateQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        boolean appPermission = false;
        // A request counts as web only when the jsbos-origin header is exactly "pc". A missing or
        // different header is treated as app.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //管理员不走权限过滤
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) { //web权限过滤
            // The returned object replaces the wrapper, so every search condition added below is
            // combined with the permission conditions.
            Object rkSaleGoalTemplateObj = authorizeService.getCondition(new AuthorizeConditionModel(
                    rkSaleGoalTemplateQueryWrapper, rkSaleGoalTemplatePagination.getMenuId(), "rk_sale_goal_template"));
            if (ObjectUtil.isEmpty(rkSaleGoalTemplateObj)) {
                return new ArrayList<>();
            }
            rkSaleGoalTemplateQueryWrapper = (QueryWrapper<RkSaleGoalTemplateEntity>) rkSaleGoalTemplateObj;
            rkSaleGoalTemplateNum++;
        }
        // With appPermission fixed to false this branch does not run, so app requests and
        // administrators are queried without permission conditions.
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {//app权限过滤
            Object rkSaleGoalTemplateObj = authorizeService.getCondition(new AuthorizeConditionModel(
                    rkSaleGoalTemplateQueryWrapper, rkSaleGoalTemplatePagination.getMenuId(), "rk_sale_goal_template"));
            if (ObjectUtil.isEmpty(rkSaleGoalTemplateObj)) {
                return new ArrayList<>();
            }
            rkSaleGoalTemplateQueryWrapper = (QueryWrapper<RkSaleGoalTemplateEntity>) rkSaleGoalTemplateObj;
            rkSaleGoalTemplateNum ++;
        }
        //查询条件
        if (StringUtil.isNotEmpty(rkSaleGoalTemplatePagination.getName())){
            rkSaleGoalTemplateNum ++ ;
            rkSaleGoalTemplateQueryWrapper.lambda().like(RkSaleGoalTemplateEntity::getName, rkSaleGoalTemplatePagination.getName());
        }
        if (StringUtil.isNotEmpty(rkSaleGoalTemplatePagination.getCompanyId())){
            rkSaleGoalTemplateNum ++ ;
            // companyId is matched exactly, and companyIdList uses an exact in. Both can apply
            // together.
            rkSaleGoalTemplateQueryWrapper.lambda().eq(RkSaleGoalTemplateEntity::getCompanyId, rkSaleGoalTemplatePagination.getCompanyId());
        }
        if(CollectionUtil.isNotEmpty(rkSaleGoalTemplatePagination.getCompanyIdList())){
            rkSaleGoalTemplateNum++;
            rkSaleGoalTemplateQueryWrapper.lambda().in(RkSaleGoalTemplateEntity::getCompanyId, rkSaleGoalTemplatePagination.getCompanyIdList());
        }
        // templateYear must be a numeric timestamp string. Long.valueOf throws
        // NumberFormatException for anything else, and nothing in this method catches it.
        if (StringUtil.isNotEmpty(rkSaleGoalTemplatePagination.getTemplateYear())){
            rkSaleGoalTemplateNum ++ ;
            String templateYear = rkSaleGoalTemplatePagination.getTemplateYear();
            //将时间戳转换为日期
            Date date = DateUtil.daFormatDate(Long.valueOf(templateYear));
            // The match is exact equality on the converted date, so a row only matches when its
            // stored value equals that date precisely.
            rkSaleGoalTemplateQueryWrapper.lambda().eq(RkSaleGoalTemplateEntity::getTemplateYear, date);
        }
        // The id restriction is added only when AllIdList holds at least one id.
        if (AllIdList.size() > 0){
            rkSaleGoalTemplateQueryWrapper.lambda().in(RkSaleGoalTemplateEntity::getId, AllIdList);
        }
        //排序
        if(StringUtil.isEmpty(rkSaleGoalTemplatePagination.getSidx())){
            // With no sort field given, the newest-id-first order is used.
            rkSaleGoalTemplateQueryWrapper.lambda().orderByDesc(RkSaleGoalTemplateEntity::getId);
        }else{
            try {
                String sidxStr = rkSaleGoalTemplatePagination.getSidx();
                RkSaleGoalTemplateEntity rkSaleGoalTemplateEntity = new RkSaleGoalTemplateEntity();
                // sidx must name a field of the entity. Ordering uses that field's @TableField
                // value as the column, not the field name. An unknown name is caught below and
                // falls back to the default descending id order.
                Field declaredField = rkSaleGoalTemplateEntity.getClass().getDeclaredField(sidxStr);
                declaredField.setAccessible(true);
                TableField fieldName = declaredField.getAnnotation(TableField.class);
                // A real field without @TableField is treated like an unknown name, which leads to
                // the default id order below.
                if (fieldName == null) {
                    throw new NoSuchFieldException(sidxStr);
                }
                String sidx = fieldName.value();
                // The sort value is compared case-insensitively, and anything other than "asc"
                // sorts descending. For example, sidx "name" with sort "ASC" orders ascending by
                // the @TableField value of the name field. A null sort with a non-empty sidx
                // throws NullPointerException, which this catch does not handle.
                rkSaleGoalTemplateQueryWrapper = "asc".equals(rkSaleGoalTemplatePagination.getSort().toLowerCase()) ?
                        rkSaleGoalTemplateQueryWrapper.orderByAsc(sidx) :  rkSaleGoalTemplateQueryWrapper.orderByDesc(sidx);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkSaleGoalTemplateQueryWrapper.lambda().orderByDesc(RkSaleGoalTemplateEntity::getId);
            }
        }
        // total stays 0 in this method, so the paged query below runs.
        if((total > 0 && AllIdList.size() > 0) || total == 0){
            // The page is built from the request's currentPage and pageSize. setData stores the
            // records and the total from the page query on the pagination object, and its return
            // value is what the caller receives.
            Page<RkSaleGoalTemplateEntity> page = new Page<>(rkSaleGoalTemplatePagination.getCurrentPage(), rkSaleGoalTemplatePagination.getPageSize());
            IPage<RkSaleGoalTemplateEntity> userIPage = this.page(page, rkSaleGoalTemplateQueryWrapper);
            return rkSaleGoalTemplatePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else{
            List<RkSaleGoalTemplateEntity> list = new ArrayList<>();
            return rkSaleGoalTemplatePagination.setData(list, list.size());
        }
    }

    /**
     * Applies the same permission, search and ordering rules as getList. Only dataType "0" returns
     * a single page. Any other value, null included, returns every matching row without setting
     * pagination totals.
     */
    @Override
    public List<RkSaleGoalTemplateEntity> getTypeList(RkSaleGoalTemplatePagination rkSaleGoalTemplatePagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        //条件判断
        int rkSaleGoalTemplateNum = 0;
        QueryWrapper<RkSaleGoalTemplateEntity> rkSaleGoalTemplateQueryWrapper = new QueryWrapper<>();
        // As in getList, only web requests from non-administrators get permission conditions.
        boolean pcPermission = true;
        boolean appPermission = false;
        // Permission conditions are added only for web requests from non-administrators, as in
        // getList.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //管理员不走权限过滤
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) { //web权限过滤
            Object rkSaleGoalTemplateObj = authorizeService.getCondition(new AuthorizeConditionModel(
                    rkSaleGoalTemplateQueryWrapper, rkSaleGoalTemplatePagination.getMenuId(), "rk_sale_goal_template"));
            if (ObjectUtil.isEmpty(rkSaleGoalTemplateObj)) {
                return new ArrayList<>();
            }
            rkSaleGoalTemplateQueryWrapper = (QueryWrapper<RkSaleGoalTemplateEntity>) rkSaleGoalTemplateObj;
            rkSaleGoalTemplateNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {//app权限过滤
            Object rkSaleGoalTemplateObj = authorizeService.getCondition(new AuthorizeConditionModel(
                    rkSaleGoalTemplateQueryWrapper, rkSaleGoalTemplatePagination.getMenuId(), "rkSaleGoalTemplate"));
            if (ObjectUtil.isEmpty(rkSaleGoalTemplateObj)) {
                return new ArrayList<>();
            }
            rkSaleGoalTemplateQueryWrapper = (QueryWrapper<RkSaleGoalTemplateEntity>) rkSaleGoalTemplateObj;
            rkSaleGoalTemplateNum++;
        }
        //查询条件
        if (StringUtil.isNotEmpty(rkSaleGoalTemplatePagination.getName())) {
            rkSaleGoalTemplateNum++;
            rkSaleGoalTemplateQueryWrapper.lambda().like(RkSaleGoalTemplateEntity::getName, rkSaleGoalTemplatePagination.getName());
        }
        if (StringUtil.isNotEmpty(rkSaleGoalTemplatePagination.getCompanyId())) {
            rkSaleGoalTemplateNum++;
            rkSaleGoalTemplateQueryWrapper.lambda().eq(RkSaleGoalTemplateEntity::getCompanyId, rkSaleGoalTemplatePagination.getCompanyId());
        }
        if (CollectionUtil.isNotEmpty(rkSaleGoalTemplatePagination.getCompanyIdList())) {
            rkSaleGoalTemplateNum++;
            rkSaleGoalTemplateQueryWrapper.lambda().in(RkSaleGoalTemplateEntity::getCompanyId, rkSaleGoalTemplatePagination.getCompanyIdList());
        }
        // The year value is converted from a timestamp string to a date, as in getList, and the
        // same NumberFormatException applies to non-numeric input.
        if (StringUtil.isNotEmpty(rkSaleGoalTemplatePagination.getTemplateYear())) {
            rkSaleGoalTemplateNum++;
            // As in getList, the year value is a timestamp converted to a date.
            Date date = DateUtil.daFormatDate(Long.valueOf(rkSaleGoalTemplatePagination.getTemplateYear()));
            rkSaleGoalTemplateQueryWrapper.lambda().eq(RkSaleGoalTemplateEntity::getTemplateYear, date);
        }
        if (AllIdList.size() > 0) {
            rkSaleGoalTemplateQueryWrapper.lambda().in(RkSaleGoalTemplateEntity::getId, AllIdList);
        }
        //排序
        if (StringUtil.isEmpty(rkSaleGoalTemplatePagination.getSidx())) {
            rkSaleGoalTemplateQueryWrapper.lambda().orderByDesc(RkSaleGoalTemplateEntity::getId);
        } else {
            try {
                String sidxStr = rkSaleGoalTemplatePagination.getSidx();
                RkSaleGoalTemplateEntity rkSaleGoalTemplateEntity = new RkSaleGoalTemplateEntity();
                Field declaredField = rkSaleGoalTemplateEntity.getClass().getDeclaredField(sidxStr);
                declaredField.setAccessible(true);
                TableField fieldName = declaredField.getAnnotation(TableField.class);
                if (fieldName == null) {
                    throw new NoSuchFieldException(sidxStr);
                }
                String sidx = fieldName.value();
                rkSaleGoalTemplateQueryWrapper = "asc".equals(rkSaleGoalTemplatePagination.getSort().toLowerCase()) ?
                        rkSaleGoalTemplateQueryWrapper.orderByAsc(sidx) : rkSaleGoalTemplateQueryWrapper.orderByDesc(sidx);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkSaleGoalTemplateQueryWrapper.lambda().orderByDesc(RkSaleGoalTemplateEntity::getId);
            }
        }
        // The constant is compared first, so a null dataType is handled and falls through to the
        // unpaged list.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<RkSaleGoalTemplateEntity> page = new Page<>(rkSaleGoalTemplatePagination.getCurrentPage(), rkSaleGoalTemplatePagination.getPageSize());
                IPage<RkSaleGoalTemplateEntity> userIPage = this.page(page, rkSaleGoalTemplateQueryWrapper);
                return rkSaleGoalTemplatePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkSaleGoalTemplateEntity> list = new ArrayList<>();
                return rkSaleGoalTemplatePagination.setData(list, list.size());
            }
        }
        // Ordering is kept here too, so the full list follows the same sidx and sort rules as the
        // paged result.
        return this.list(rkSaleGoalTemplateQueryWrapper);
    }
    
    /**
     * Looks up a row by id equality and returns null when no row has that id.
     */
    @Override
    public RkSaleGoalTemplateEntity getInfo(String id) {
        QueryWrapper<RkSaleGoalTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkSaleGoalTemplateEntity::getId, id);
        return this.getOne(queryWrapper);
    }
    
    /**
     * Inserts the entity as given; the boolean result of save is not passed back to the caller.
     */
    @Override
    public void create(RkSaleGoalTemplateEntity entity) {
        this.save(entity);
    }

    /**
     * The path id overwrites any id already set on the entity, so the row changed is always the
     * one named by id. The result is true when the update changed a row.
     */
    @Override
    public boolean update(String id, RkSaleGoalTemplateEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }
    
    /**
     * A null entity is ignored. Otherwise only the entity's id is used to delete the row.
     */
    @Override
    public void delete(RkSaleGoalTemplateEntity entity) {
        if(entity!=null) {
            this.removeById(entity.getId());
        }
    }
    /**
     * 查年份是否重复
     * @param entity  RkSaleGoalTemplateEntity
     **/
    @Override
    public boolean judgeUniqueByYear(RkSaleGoalTemplateEntity entity) {
        userProvider.get();
        QueryWrapper<RkSaleGoalTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkSaleGoalTemplateEntity::getTemplateYear, entity.getTemplateYear());
        if(ObjectUtil.isNotEmpty(this.list(queryWrapper))){
            return true;
        }
        return false;
    }

    @Override
    public DownloadVO export(RkSaleGoalTemplatePaginationExportModel rkSaleGoalTemplatePaginationExportModel) {
        // The JSON round trip copies every property whose name matches from the export model into
        // a pagination object, including the search fields, paging and sort settings.
        RkSaleGoalTemplatePagination rkSaleGoalTemplatePagination = JsonUtil.getJsonToBean(rkSaleGoalTemplatePaginationExportModel, RkSaleGoalTemplatePagination.class);
        // Export reuses getTypeList, so dataType decides between the current page and all rows,
        // and web permission filtering applies as in getList.
        List<RkSaleGoalTemplateEntity> list = this.getTypeList(rkSaleGoalTemplatePagination, rkSaleGoalTemplatePaginationExportModel.getDataType());
        for (RkSaleGoalTemplateEntity rkSaleGoalTemplateEntity : list) {
        }

        // Entities are copied into list VOs through JSON so their fields can be replaced with
        // display strings below.
        List<RkSaleGoalTemplateListVO> listVO = JsonUtil.getJsonToList(list, RkSaleGoalTemplateListVO.class);
        for (RkSaleGoalTemplateListVO rkSaleGoalTemplateVO : listVO) {
            if (StringUtil.isNotEmpty(rkSaleGoalTemplateVO.getTemplateYear())){
                //格式化时间戳，只显示年份
                String templateYear = rkSaleGoalTemplateVO.getTemplateYear();
                String dateStr = DateUtil.daFormat(Long.valueOf(templateYear));
                // Only the first four characters of the formatted timestamp are kept. A formatted
                // value beginning "2024-" becomes "2024", and a result shorter than four
                // characters throws StringIndexOutOfBoundsException.
                rkSaleGoalTemplateVO.setTemplateYear(dateStr.substring(0,4));
            }

            // With flag false, each amount field becomes "×" when it is "0", "√" for any other
            // non-empty value, and null when empty. The exported amount columns therefore show
            // marks, not numbers.
            rkSaleGoalTemplateVO.setSalesAmount(charaterChange(rkSaleGoalTemplateVO.getSalesAmount(),false));
            rkSaleGoalTemplateVO.setContractAmount(charaterChange(rkSaleGoalTemplateVO.getContractAmount(),false));
            rkSaleGoalTemplateVO.setReturnedAmount(charaterChange(rkSaleGoalTemplateVO.getReturnedAmount(),false));
            rkSaleGoalTemplateVO.setTargetMargin(charaterChange(rkSaleGoalTemplateVO.getTargetMargin(),false));
            rkSaleGoalTemplateVO.setSuccessOpportunityAmount(charaterChange(rkSaleGoalTemplateVO.getSuccessOpportunityAmount(),false));
            rkSaleGoalTemplateVO.setSuccessOpportunityMoney(charaterChange(rkSaleGoalTemplateVO.getSuccessOpportunityMoney(),false));

            // The creator column shows the value resolved by baseDataUtil instead of the raw id.
            rkSaleGoalTemplateVO.setCreatorUserId(baseDataUtil.userSelectValue(rkSaleGoalTemplateVO.getCreatorUserId()));

            // With flag true, the Display fields become "否" for "0", "是" for any other non-empty
            // value, and null when empty.
            rkSaleGoalTemplateVO.setSalesAmountDisplay(charaterChange(rkSaleGoalTemplateVO.getSalesAmountDisplay(),true));
            rkSaleGoalTemplateVO.setContractAmountDisplay(charaterChange(rkSaleGoalTemplateVO.getContractAmountDisplay(),true));
            rkSaleGoalTemplateVO.setReturnedAmountDisplay(charaterChange(rkSaleGoalTemplateVO.getReturnedAmountDisplay(),true));
            rkSaleGoalTemplateVO.setTargetMarginDisplay(charaterChange(rkSaleGoalTemplateVO.getTargetMarginDisplay(),true));
            rkSaleGoalTemplateVO.setSuccessOpportunityAmountDisplay(charaterChange(rkSaleGoalTemplateVO.getSuccessOpportunityAmountDisplay(),true));
            rkSaleGoalTemplateVO.setSuccessOpportunityMoneyDisplay(charaterChange(rkSaleGoalTemplateVO.getSuccessOpportunityMoneyDisplay(),true));
        }
        // 列表数据进行数据转换
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // selectKey is split on commas without trimming, so "name, templateYear" yields "
        // templateYear", which matches no column. An empty or null selectKey gives no keys at all.
        String[] keys = !StringUtil.isEmpty(rkSaleGoalTemplatePaginationExportModel.getSelectKey()) ? rkSaleGoalTemplatePaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        // Any failure inside creatModelExcel is caught there, so export always returns a
        // DownloadVO, though its name and URL may be unset.
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        return vo;
    }

    /**
     * Builds the columns in the order the keys arrive. Unknown keys are skipped, and a key given
     * twice adds its column twice. Writes the rows, uploads the file and fills vo with its name
     * and download URL.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        // 列头
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // 根据需要导出的字段，生成表格的表头
        if(keys.length>0){
            for (String key : keys){
                switch (key){
                    case "name":    entitys.add(new ExcelExportEntity("模板名称", "name"));break;
                    case "templateYear":    entitys.add(new ExcelExportEntity("年份", "templateYear"));break;
                    case "salesAmount":    entitys.add(new ExcelExportEntity("销售目标", "salesAmount"));break;
                    // Every Display column has the same header "是否必填". The selection order is the
                    // only thing that places it beside the amount column it belongs to.
                    case "salesAmountDisplay":    entitys.add(new ExcelExportEntity("是否必填", "salesAmountDisplay"));break;
                    case "contractAmount":    entitys.add(new ExcelExportEntity("合同数", "contractAmount"));break;
                    case "returnedAmount":    entitys.add(new ExcelExportEntity("回款额", "returnedAmount"));break;
                    case "targetMargin":    entitys.add(new ExcelExportEntity("目标毛利", "targetMargin"));break;
                    // Both spellings select the same column, read from the successOpportunityMoney
                    // key.
                    case "successMpportunityMoney":
                    case "successOpportunityMoney":    entitys.add(new ExcelExportEntity("赢单商机金额", "successOpportunityMoney"));break;
                    case "successOpportunityAmount":    entitys.add(new ExcelExportEntity("赢单商机数", "successOpportunityAmount"));break;

                    case "contractAmountDisplay":    entitys.add(new ExcelExportEntity("是否必填", "contractAmountDisplay"));break;
                    case "returnedAmountDisplay":    entitys.add(new ExcelExportEntity("是否必填", "returnedAmountDisplay"));break;
                    case "targetMarginDisplay":    entitys.add(new ExcelExportEntity("是否必填", "targetMarginDisplay"));break;
                    case "successMpportunityMoneyDisplay":
                    case "successOpportunityMoneyDisplay":    entitys.add(new ExcelExportEntity("是否必填", "successOpportunityMoneyDisplay"));break;
                    case "successOpportunityAmountDisplay":    entitys.add(new ExcelExportEntity("是否必填", "successOpportunityAmountDisplay"));break;
                    case "creatorUserId":    entitys.add(new ExcelExportEntity("录入人", "creatorUserId"));break;
                    case "creatorTime":    entitys.add(new ExcelExportEntity("录入时间", "creatorTime"));break;
                    default:
                        break;
                }
            }
        }
        // A null title means no title row. XSSF matches the .xlsx extension used for the file
        // name.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);

        try {
            // This workbook is written with one empty sheet when no known column was selected.
            // Otherwise it is replaced by the workbook built from the export.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // 文件名称
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The full path goes through XSSEscape.escapePath before the file is opened. The
                // name stored in vo and passed to the upload is the unescaped one.
                FileOutputStream output= new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // The file is uploaded only after the workbook has been fully written to disk.
                    // The download URL is built from the user id, the file name and Temporary,
                    // joined with "#".
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                } finally {
                    if(Collections.singletonList(output).get(0) != null) {
                        output.close();
                    }
                }
            } finally {
                if(Collections.singletonList(workbook).get(0) != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // The error is logged and swallowed, so the caller receives vo with whatever fields
            // were set before the failure.
            log.error("信息导出Excel错误:{}", e);
            e.printStackTrace();
        }
        return vo;
    }
    /**
     * Returns null for a null or empty str. Only the exact string "0" maps to the negative mark,
     * so "0.0" or " 0" gives "是" or "√". A null flag throws NullPointerException when it is
     * unboxed for the comparison.
     */
    public String charaterChange(String str,Boolean flag){
        if (StringUtil.isNotEmpty(str)){
            if (flag == true){
                if (str.equals("0")){
                    return "否";
                }else {
                    return "是";
                }
            }else {
                if (str.equals("0")){
                    return "×";
                }else {
                    return "√";
                }
            }
        }else {
            return null;
        }

    }
}
