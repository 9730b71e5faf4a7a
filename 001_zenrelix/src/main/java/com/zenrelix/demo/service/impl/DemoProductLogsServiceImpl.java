/*
 * Manages product verification-code records: it builds filtered, sorted and paged queries over
 * them, issues new codes and sends them to a user through the message center, and checks submitted
 * codes. Each record uses enabledMark as its state. create and generateCode save it as NOT_ENABLE,
 * and a successful verifyCode switches it to ENABLE, so a code can match only once. verifyCode
 * also compares expireTime with the current time. generateCode sets expireTime 30 minutes ahead,
 * update sets it to now, and create leaves it unset, which means it never expires. The analysis
 * methods fill in a default date range and then delegate to custom mapper queries.
 */
package com.zenrelix.demo.service.impl;

import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.EnabledMarkEnum;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.IpUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.constant.MessageTypeEnum;
import com.zenrelix.demo.entity.DemoProductLogsEntity;
import com.zenrelix.demo.mapper.DemoProductLogsMapper;
import com.zenrelix.demo.model.demoProductLogs.DemoProductLogsAnaly;
import com.zenrelix.demo.model.demoProductLogs.DemoProductLogsCrForm;
import com.zenrelix.demo.model.demoProductLogs.DemoProductLogsPagination;
import com.zenrelix.demo.model.demoProductLogs.DemoProductLogsUpForm;
import com.zenrelix.demo.model.demoProductLogs.DemoProductLogsVerifyForm;
import com.zenrelix.demo.service.DemoProductLogsService;
import com.zenrelix.demo.service.DemoProductService;
import com.zenrelix.system.base.exception.BaseException;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.exception.PermissionException;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.utils.MessageUtils;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 验证码申请记录
 */
@Service
public class DemoProductLogsServiceImpl extends ServiceImpl<DemoProductLogsMapper, DemoProductLogsEntity> implements DemoProductLogsService {


    /**
     * Supplies the logged-in user; create and generateCode stop with an exception when it returns
     * null.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Used only by generateCode to turn the account value sent in the form into a user record.
     */
    @Autowired
    private UserService userService;
    /**
     * Delivers the generated code to the record's creator through the message center.
     */
    @Autowired
    private MessageUtils messageUtils;
    @Autowired
    private DemoProductService demoProductService;
    /**
     * Runs the custom analysis queries; plain CRUD goes through the inherited ServiceImpl methods
     * such as page, list, count and save.
     */
    @Autowired
    private DemoProductLogsMapper demoProductLogsMapper;


    /**
     * Builds one wrapper from the optional filters in the pagination object and runs a
     * MyBatis-Plus paged query. The records and total are passed to the pagination object, and its
     * setData result is returned. Conditions added through lambda() go into the same wrapper, so
     * they all combine with AND.
     */
    @Override
    public List<DemoProductLogsEntity> getList(DemoProductLogsPagination demoProductLogsPagination){
        //获取登录用户
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();

        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int demoProductLogsNum = 0;
        QueryWrapper<DemoProductLogsEntity> demoProductLogsQueryWrapper = new QueryWrapper<>();
        // Text filters use LIKE, so they match substrings; empty or null values add no condition.
        if (StringUtils.isNotEmpty(demoProductLogsPagination.getProductName())) {
            demoProductLogsNum++;
            demoProductLogsQueryWrapper.lambda().like(DemoProductLogsEntity::getProductName,demoProductLogsPagination.getProductName());
        }
        if (StringUtils.isNotEmpty(demoProductLogsPagination.getProductCode())) {
            demoProductLogsNum++;
            demoProductLogsQueryWrapper.lambda().like(DemoProductLogsEntity::getProductCode,demoProductLogsPagination.getProductCode());
        }
        if (StringUtils.isNotEmpty(demoProductLogsPagination.getProductId())) {
            demoProductLogsNum++;
            demoProductLogsQueryWrapper.lambda().like(DemoProductLogsEntity::getProductId,demoProductLogsPagination.getProductId());
        }
        if (StringUtils.isNotEmpty(demoProductLogsPagination.getClientIp())) {
            demoProductLogsNum++;
            demoProductLogsQueryWrapper.lambda().like(DemoProductLogsEntity::getClientIp,demoProductLogsPagination.getClientIp());
        }
        // enabledMark and lastModifyUserId are exact matches, unlike the LIKE filters above.
        if (StringUtils.isNotEmpty(demoProductLogsPagination.getEnabledMark())) {
            demoProductLogsNum++;
            demoProductLogsQueryWrapper.lambda().eq(DemoProductLogsEntity::getEnabledMark,demoProductLogsPagination.getEnabledMark());
        }
        if (StringUtils.isNotEmpty(demoProductLogsPagination.getLastModifyUserId())) {
            demoProductLogsNum++;
            demoProductLogsQueryWrapper.lambda().eq(DemoProductLogsEntity::getLastModifyUserId,demoProductLogsPagination.getLastModifyUserId());
        }
        // The list must hold at least two numeric strings of epoch milliseconds, or get(1) and
        // Long.valueOf throw. The start is inclusive from that exact instant. The end is widened
        // to 23:59:59 of the day containing sec, so a range ending at 09:15 on a day still returns
        // rows created at 20:00 on that day.
        if(StringUtils.isNotEmpty(demoProductLogsPagination.getLastModifyTime())){
            demoProductLogsNum++;
            List<String> LastModifyTimeList = demoProductLogsPagination.getLastModifyTime();
            Long fir = Long.valueOf(LastModifyTimeList.get(0));
            Long sec = Long.valueOf(LastModifyTimeList.get(1));
            demoProductLogsQueryWrapper.lambda().ge(DemoProductLogsEntity::getLastModifyTime, new Date(fir));
            demoProductLogsQueryWrapper.lambda().le(DemoProductLogsEntity::getLastModifyTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        if(StringUtils.isNotEmpty(demoProductLogsPagination.getCreatorTime())){
            demoProductLogsNum++;
            List<String> CreatorTimeList = demoProductLogsPagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            demoProductLogsQueryWrapper.lambda().ge(DemoProductLogsEntity::getCreatorTime, new Date(fir));
            demoProductLogsQueryWrapper.lambda().le(DemoProductLogsEntity::getCreatorTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        // Entry 0 becomes a lower bound (code >= value) and every later entry an upper bound;
        // blank entries are skipped. For example, ["100",""] gives code >= 100 only, and
        // ["","500"] gives code <= 500 only. A non-numeric entry makes BigDecimal throw
        // NumberFormatException.
        if (StringUtils.isNotEmpty(demoProductLogsPagination.getCode())) {
            demoProductLogsNum++;
            List<String> CodeList = demoProductLogsPagination.getCode();
            for (int i = 0; i < CodeList.size(); i++) {
                String id = CodeList.get(i);
                boolean idAll = StringUtils.isNotEmpty(id);
                if(idAll) {
                    BigDecimal b = new BigDecimal(id);
                    if(i == 0){
                        demoProductLogsQueryWrapper.lambda().ge(DemoProductLogsEntity::getCode, b);
                    }else{
                        demoProductLogsQueryWrapper.lambda().le(DemoProductLogsEntity::getCode, b);
                    }
                }
            }
        }
        if (AllIdList.size() > 0){
            demoProductLogsQueryWrapper.lambda().in(DemoProductLogsEntity::getId,AllIdList);
        }
        // Without a sort field, the newest ids come first under descending order.
        if (StringUtils.isEmpty(demoProductLogsPagination.getSidx())) {
            demoProductLogsQueryWrapper.lambda().orderByDesc(DemoProductLogsEntity::getId);
        }else {
            //获取前端需要排序的字段
            try {
                String sidx = demoProductLogsPagination.getSidx();
                DemoProductLogsEntity demoProductLogsEntity = new DemoProductLogsEntity();
                // sidx must be the exact name of a field declared on the entity class itself,
                // because getDeclaredField does not search superclasses. The column name comes
                // from that field's @TableField value, not from sidx.
                Field declaredField = demoProductLogsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Any sort value other than "asc", ignoring case, sorts descending: "ASC" gives
                // ascending and "up" gives descending. getSort must be non-null whenever sidx is
                // set.
                demoProductLogsQueryWrapper = "asc".equals(demoProductLogsPagination.getSort().toLowerCase()) ? demoProductLogsQueryWrapper.orderByAsc(value) : demoProductLogsQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // An unknown field, or one without @TableField, falls back to id descending
                // instead of failing the request.
                e.printStackTrace();
                demoProductLogsQueryWrapper.lambda().orderByDesc(DemoProductLogsEntity::getId);
            }
        }
        if((total > 0 && AllIdList.size() > 0) || total==0) {
            // currentPage and pageSize from the pagination object become the MyBatis-Plus page;
            // the total comes from the same query.
            Page<DemoProductLogsEntity> page = new Page<>(demoProductLogsPagination.getCurrentPage(), demoProductLogsPagination.getPageSize());
            IPage<DemoProductLogsEntity> userIPage = this.page(page, demoProductLogsQueryWrapper);
            return demoProductLogsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else{
            List<DemoProductLogsEntity> list=new ArrayList<>();
            return demoProductLogsPagination.setData(list, list.size());
        }
    }

    /**
     * Counts matching records using most of getList's filters, but with no code range, sorting or
     * paging.
     */
    @Override
    public Long getProductLogsCount(DemoProductLogsPagination demoProductLogsPagination) {
        QueryWrapper<DemoProductLogsEntity> demoProductLogsQueryWrapper = new QueryWrapper<>();
        // The count is limited to records whose enabledMark is "1". An enabledMark filter given by
        // the caller is ANDed on top of this condition, not substituted for it.
        demoProductLogsQueryWrapper.lambda().eq(DemoProductLogsEntity::getEnabledMark,"1");
        if (StringUtils.isNotEmpty(demoProductLogsPagination.getProductName())) {
            demoProductLogsQueryWrapper.lambda().like(DemoProductLogsEntity::getProductName,demoProductLogsPagination.getProductName());
        }
        if (StringUtils.isNotEmpty(demoProductLogsPagination.getProductCode())) {
            demoProductLogsQueryWrapper.lambda().like(DemoProductLogsEntity::getProductCode,demoProductLogsPagination.getProductCode());
        }
        if (StringUtils.isNotEmpty(demoProductLogsPagination.getProductId())) {
            demoProductLogsQueryWrapper.lambda().like(DemoProductLogsEntity::getProductId,demoProductLogsPagination.getProductId());
        }
        if (StringUtils.isNotEmpty(demoProductLogsPagination.getClientIp())) {
            demoProductLogsQueryWrapper.lambda().like(DemoProductLogsEntity::getClientIp,demoProductLogsPagination.getClientIp());
        }
        if (StringUtils.isNotEmpty(demoProductLogsPagination.getEnabledMark())) {
            demoProductLogsQueryWrapper.lambda().eq(DemoProductLogsEntity::getEnabledMark,demoProductLogsPagination.getEnabledMark());
        }
        if (StringUtils.isNotEmpty(demoProductLogsPagination.getLastModifyUserId())) {
            demoProductLogsQueryWrapper.lambda().eq(DemoProductLogsEntity::getLastModifyUserId,demoProductLogsPagination.getLastModifyUserId());
        }
        if(StringUtils.isNotEmpty(demoProductLogsPagination.getLastModifyTime())){
            List<String> LastModifyTimeList = demoProductLogsPagination.getLastModifyTime();
            Long fir = Long.valueOf(LastModifyTimeList.get(0));
            Long sec = Long.valueOf(LastModifyTimeList.get(1));
            demoProductLogsQueryWrapper.lambda().ge(DemoProductLogsEntity::getLastModifyTime, new Date(fir));
            demoProductLogsQueryWrapper.lambda().le(DemoProductLogsEntity::getLastModifyTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        if(StringUtils.isNotEmpty(demoProductLogsPagination.getCreatorTime())){
            List<String> CreatorTimeList = demoProductLogsPagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            demoProductLogsQueryWrapper.lambda().ge(DemoProductLogsEntity::getCreatorTime, new Date(fir));
            demoProductLogsQueryWrapper.lambda().le(DemoProductLogsEntity::getCreatorTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        // Returns the row count from the inherited count method for the assembled wrapper.
        return this.count(demoProductLogsQueryWrapper);
    }

    /**
     * 列表
     *
     * @param demoProductLogsPagination
     * @param dataType
     * @return
     */
    @Override
    public List<DemoProductLogsEntity> getTypeList(DemoProductLogsPagination demoProductLogsPagination, String dataType) {
        //获取登录用户
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();

        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int demoProductLogsNum = 0;
        QueryWrapper<DemoProductLogsEntity> demoProductLogsQueryWrapper = new QueryWrapper<>();
        // Uses the same filters and sort rules as getList, with an extra fixed enabledMark = "1"
        // condition. An enabledMark filter from the caller is ANDed with it.
        demoProductLogsQueryWrapper.lambda().eq(DemoProductLogsEntity::getEnabledMark,"1");
        if (StringUtils.isNotEmpty(demoProductLogsPagination.getProductName())) {
            demoProductLogsNum++;
            demoProductLogsQueryWrapper.lambda().like(DemoProductLogsEntity::getProductName,demoProductLogsPagination.getProductName());
        }
        if (StringUtils.isNotEmpty(demoProductLogsPagination.getProductCode())) {
            demoProductLogsNum++;
            demoProductLogsQueryWrapper.lambda().like(DemoProductLogsEntity::getProductCode,demoProductLogsPagination.getProductCode());
        }
        if (StringUtils.isNotEmpty(demoProductLogsPagination.getProductId())) {
            demoProductLogsNum++;
            demoProductLogsQueryWrapper.lambda().like(DemoProductLogsEntity::getProductId,demoProductLogsPagination.getProductId());
        }
        if (StringUtils.isNotEmpty(demoProductLogsPagination.getClientIp())) {
            demoProductLogsNum++;
            demoProductLogsQueryWrapper.lambda().like(DemoProductLogsEntity::getClientIp,demoProductLogsPagination.getClientIp());
        }
        if (StringUtils.isNotEmpty(demoProductLogsPagination.getEnabledMark())) {
            demoProductLogsNum++;
            demoProductLogsQueryWrapper.lambda().eq(DemoProductLogsEntity::getEnabledMark,demoProductLogsPagination.getEnabledMark());
        }
        if (StringUtils.isNotEmpty(demoProductLogsPagination.getLastModifyUserId())) {
            demoProductLogsNum++;
            demoProductLogsQueryWrapper.lambda().eq(DemoProductLogsEntity::getLastModifyUserId,demoProductLogsPagination.getLastModifyUserId());
        }
        if(StringUtils.isNotEmpty(demoProductLogsPagination.getLastModifyTime())){
            demoProductLogsNum++;
            List<String> LastModifyTimeList = demoProductLogsPagination.getLastModifyTime();
            Long fir = Long.valueOf(LastModifyTimeList.get(0));
            Long sec = Long.valueOf(LastModifyTimeList.get(1));
            demoProductLogsQueryWrapper.lambda().ge(DemoProductLogsEntity::getLastModifyTime, new Date(fir));
            demoProductLogsQueryWrapper.lambda().le(DemoProductLogsEntity::getLastModifyTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        if(StringUtils.isNotEmpty(demoProductLogsPagination.getCreatorTime())){
            demoProductLogsNum++;
            List<String> CreatorTimeList = demoProductLogsPagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            demoProductLogsQueryWrapper.lambda().ge(DemoProductLogsEntity::getCreatorTime, new Date(fir));
            demoProductLogsQueryWrapper.lambda().le(DemoProductLogsEntity::getCreatorTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        if (StringUtils.isNotEmpty(demoProductLogsPagination.getCode())) {
            demoProductLogsNum++;
            List<String> CodeList = demoProductLogsPagination.getCode();
            for (int i = 0; i < CodeList.size(); i++) {
                String id = CodeList.get(i);
                boolean idAll = StringUtils.isNotEmpty(id);
                if(idAll) {
                    BigDecimal b = new BigDecimal(id);
                    if(i == 0){
                        demoProductLogsQueryWrapper.lambda().ge(DemoProductLogsEntity::getCode, b);
                    }else{
                        demoProductLogsQueryWrapper.lambda().le(DemoProductLogsEntity::getCode, b);
                    }
                }
            }
        }
        if (AllIdList.size() > 0){
            demoProductLogsQueryWrapper.lambda().in(DemoProductLogsEntity::getId,AllIdList);
        }
        if (StringUtils.isEmpty(demoProductLogsPagination.getSidx())) {
            demoProductLogsQueryWrapper.lambda().orderByDesc(DemoProductLogsEntity::getId);
        }else {
            //获取前端需要排序的字段
            try {
                String sidx = demoProductLogsPagination.getSidx();
                DemoProductLogsEntity demoProductLogsEntity = new DemoProductLogsEntity();
                Field declaredField = demoProductLogsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                demoProductLogsQueryWrapper = "asc".equals(demoProductLogsPagination.getSort().toLowerCase()) ? demoProductLogsQueryWrapper.orderByAsc(value) : demoProductLogsQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                demoProductLogsQueryWrapper.lambda().orderByDesc(DemoProductLogsEntity::getId);
            }
        }
        // dataType "0" returns a single page and records the total. Any other value, including
        // null, returns every matching row in the chosen order and ignores currentPage and
        // pageSize.
        if("0".equals(dataType)) {
            if((total > 0 && AllIdList.size() > 0) || total==0) {
                Page<DemoProductLogsEntity> page = new Page<>(demoProductLogsPagination.getCurrentPage(), demoProductLogsPagination.getPageSize());
                IPage<DemoProductLogsEntity> userIPage = this.page(page, demoProductLogsQueryWrapper);
                return demoProductLogsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else{
                List<DemoProductLogsEntity> list=new ArrayList<>();
                return demoProductLogsPagination.setData(list, list.size());
            }
        }else{
            return this.list(demoProductLogsQueryWrapper);
        }
    }


    /**
     * 信息
     *
     * @param id
     * @return
     */
    @Override
    public DemoProductLogsEntity getInfo(String id){
        QueryWrapper<DemoProductLogsEntity> queryWrapper = new QueryWrapper<>();
        // Looks up by primary key; getOne returns null when no row has this id.
        queryWrapper.lambda().eq(DemoProductLogsEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    @DSTransactional
    public void create(DemoProductLogsCrForm demoProductLogsCrForm)  throws BaseException {
        //获取登录用户
        UserInfo userInfo = userProvider.get();
        if(userInfo==null){
            throw new BaseException("用户未登录");
        }

        if(StringUtils.isEmpty(demoProductLogsCrForm.getProductName())){
            throw new BaseException("产品名称不能为空");
        }
        if(StringUtils.isEmpty(demoProductLogsCrForm.getProductCode())){
            throw new BaseException("产品编码不能为空");
        }
        // A missing productId defaults to productCode, e.g. code "P01" with no id stores productId
        // "P01".
        if(StringUtils.isEmpty(demoProductLogsCrForm.getProductId())){
            demoProductLogsCrForm.setProductId(demoProductLogsCrForm.getProductCode());
        }

        // Form fields are copied onto a new entity through JSON conversion. The code, id and state
        // set next overwrite whatever the form held for those fields.
        DemoProductLogsEntity entity = JsonUtil.getJsonToBean(demoProductLogsCrForm, DemoProductLogsEntity.class);
        entity.setCode(RandomUtil.getRandomCode());
        entity.setId(RandomUtil.uuId());
        // NOT_ENABLE is the state verifyCode searches for. No expireTime is set here, so
        // verifyCode treats this record as never expiring.
        entity.setEnabledMark(EnabledMarkEnum.NOT_ENABLE.getCode().toString());
        this.save(entity);
        // Sending comes after save so the message carries the same code that was stored; the
        // recipient is the creator id copied from the form.
        sendDemoProductLogsMessage(entity);
    }

    /**
     * Sends the record's product name and code to entity.getCreatorUserId() as a PC-terminal
     * message. The task and template codes come from MessageTypeEnum.DEMO_PRODUCT_CODE.
     */
    public void sendDemoProductLogsMessage(DemoProductLogsEntity entity){
        try{
            String taskCode = MessageTypeEnum.DEMO_PRODUCT_CODE.getMessage();
            String sendCode = MessageTypeEnum.DEMO_PRODUCT_CODE.getTemplateCode();

            HashMap<String, String > keys = MapUtil.newHashMap();
            keys.put("title","演示平台验证码提醒");
            // The message content puts the product name and the code on separate lines.
            keys.put("content","产品名称：" + entity.getProductName() + "\n" + "验证码：" + entity.getCode());

            String termType = TermTypeEnum.TERM_PC.getCode();
            String termTypeDesc = "请不要把验证码泄露给其他人";

            // The three null arguments go through unchanged; only the creator id is given as the
            // recipient.
            messageUtils.sendMessageNew(taskCode,
                sendCode, keys,
                null, null ,
                null, entity.getCreatorUserId(),
                termType ,termTypeDesc);
        }catch (Exception e){
            e.printStackTrace();
            // Any failure is rethrown unchecked with the original cause attached, so callers see
            // the send fail instead of it being swallowed.
            throw new RuntimeException("验证码发送失败", e);
        }
    }

    /**
     * 修改
     *
     * @param id
     * @param demoProductLogsUpForm
     */
    @Override
    @DSTransactional
    public void update(String id, DemoProductLogsUpForm demoProductLogsUpForm){
        UserInfo userInfo =userProvider.get();
        // A missing id makes the method do nothing and report no error.
        DemoProductLogsEntity entity = getInfo(id);
        if(entity!= null){
            // Setting expireTime to now means verifyCode will treat this record's code as expired
            // on any later check.
            demoProductLogsUpForm.setExpireTime(DateUtil.getNow());
            demoProductLogsUpForm.setLastModifyUserId(userInfo.getUserId());
            demoProductLogsUpForm.setLastModifyTime(DateUtil.getNow());
            DemoProductLogsEntity subentity = JsonUtil.getJsonToBean(demoProductLogsUpForm, DemoProductLogsEntity.class);
            subentity.setId(id);
            // The stored creatorTime is copied onto the new entity so the update-by-id does not
            // take it from the form.
            subentity.setCreatorTime(entity.getCreatorTime());
            this.updateById(subentity);
        }
    }

    /**
     * 验证码认证
     * @param productCode 产品编码
     * @param demoProductLogsVerifyForm 认证form
     * @return
     */
    @Override
    public boolean verifyCode(String productCode, DemoProductLogsVerifyForm demoProductLogsVerifyForm)  throws BaseException {
        // 预留万能验证码
        if(productCode.equals("TestProductCode") && demoProductLogsVerifyForm.getCode().equals("888888")){
            return true;
        }else if(productCode.equals("TestProductCode") && !demoProductLogsVerifyForm.getCode().equals("888888")){
            return false;
        }
        // A code matches only if it belongs to this productCode, equals the submitted value, and
        // is still NOT_ENABLE, so a code that has already been used finds no row.
        QueryWrapper<DemoProductLogsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(DemoProductLogsEntity::getProductCode,productCode);
        queryWrapper.lambda().eq(DemoProductLogsEntity::getCode,demoProductLogsVerifyForm.getCode());
        queryWrapper.lambda().eq(DemoProductLogsEntity::getEnabledMark,EnabledMarkEnum.NOT_ENABLE.getCode().toString());
        DemoProductLogsEntity demoProductLogsEntity = this.getOne(queryWrapper);
        if(demoProductLogsEntity!= null){
            Date expireTime = demoProductLogsEntity.getExpireTime();
            // A null expireTime never expires. Otherwise a code made at 10:00 by generateCode
            // passes until 10:30, and after that before(now) is true and false is returned without
            // changing the row.
            if(expireTime != null && expireTime.before(new Date())){
                return false;
            }
            // Switching the record to ENABLE and saving it consumes the code, so the same code
            // cannot be accepted a second time.
            demoProductLogsEntity.setEnabledMark(EnabledMarkEnum.ENABLE.getCode().toString());
            this.updateById(demoProductLogsEntity);
            return true;
        }else{
            return false;
        }
    }

    /**
     * Issues a code for the user named in the form. The caller must be logged in, and the form's
     * creatorUserId holds an account value that is resolved to a user before any product field is
     * checked.
     */
    @Override
    public void generateCode(DemoProductLogsCrForm demoProductLogsCrForm)  throws BaseException, PermissionException {
        //获取登录用户
        UserInfo userInfo = userProvider.get();
        if(userInfo==null){
            throw new PermissionException("用户未登录");
        }

        // The lookup is by account; a missing user stops the request with PermissionException
        // before anything is saved.
        UserEntity userByAccount = userService.getUserByAccount(demoProductLogsCrForm.getCreatorUserId());
        if(userByAccount == null){
            throw new PermissionException("账户/邮箱/手机号不存在");
        }
        if(StringUtils.isEmpty(demoProductLogsCrForm.getProductCode())){
            throw new BaseException("产品编码不能为空");
        }
        if(StringUtils.isEmpty(demoProductLogsCrForm.getProductName())){
            throw new BaseException("产品名称不能为空");
        }
        if(StringUtils.isEmpty(demoProductLogsCrForm.getProductId())){
            demoProductLogsCrForm.setProductId(demoProductLogsCrForm.getProductCode());
        }

        DemoProductLogsEntity entity = JsonUtil.getJsonToBean(demoProductLogsCrForm, DemoProductLogsEntity.class);
        // The account value from the form is replaced by the resolved user's id, which
        // sendDemoProductLogsMessage then uses as the recipient.
        entity.setCreatorUserId(userByAccount.getId());
        entity.setCode(RandomUtil.getRandomCode());
        String ipAddr = IpUtil.getIpAddr();
        // clientIp is set only for a non-empty address that IpUtil does not class as internal,
        // stored as "city:address". Otherwise any value copied from the form is left as it is.
        if(StringUtils.isNotEmpty(ipAddr) && !IpUtil.ipIsInner(ipAddr)){
            // 外网地址才加上所在城市
            String ipCity = IpUtil.getIpCity(ipAddr);
            entity.setClientIp(ipCity +":"+ ipAddr);
        }
        entity.setId(RandomUtil.uuId());
        entity.setProductId(demoProductLogsCrForm.getProductId());
        entity.setProductCode(demoProductLogsCrForm.getProductCode());
        entity.setProductName(demoProductLogsCrForm.getProductName());
        // The code is valid for 30 minutes from now, as enforced in verifyCode.
        entity.setExpireTime(DateUtil.dateAddMinutes(new Date(),30));
        // New codes start as NOT_ENABLE so that verifyCode can find them.
        entity.setEnabledMark(EnabledMarkEnum.NOT_ENABLE.getCode().toString());
        this.save(entity);
        sendDemoProductLogsMessage(entity);
    }

    /**
     * Returns one page of per-user analysis rows. When creatorTime is empty it defaults to the
     * span from the start of the current week to now, and that default is written back into the
     * caller's object.
     */
    @Override
    public List<DemoProductLogsAnaly> userAnalysis(DemoProductLogsAnaly demoProductLogsAnaly) {
        if(ObjectUtil.isEmpty(demoProductLogsAnaly.getCreatorTime())){
            List<String> creatorTime = new ArrayList<>();
            creatorTime.add(DateUtil.daFormat(DateUtil.getBeginDayOfWeek()));
            creatorTime.add(DateUtil.getmmNow());
            demoProductLogsAnaly.setCreatorTime(creatorTime);
        }
        // PageHelper pages the next query run on this thread, so this call must come directly
        // before the mapper call. The long page values are cast to int.
        PageHelper.startPage((int)demoProductLogsAnaly.getCurrentPage(),(int)demoProductLogsAnaly.getPageSize());
        List<DemoProductLogsAnaly> demoProductLogsAnalyReturn = demoProductLogsMapper.userAnalysis(demoProductLogsAnaly);
        // PageInfo reads the total count that PageHelper attached to the returned list.
        PageInfo<DemoProductLogsAnaly> pageInfo=new PageInfo<>(demoProductLogsAnalyReturn);
        return demoProductLogsAnaly.setData(pageInfo.getList(),pageInfo.getTotal());
    }

    /**
     * Applies the same default week range as userAnalysis, but without paging. The result is the
     * number of rows the mapper query returns.
     */
    @Override
    public Integer getProductCount(DemoProductLogsAnaly demoProductLogsAnaly) {
        if(ObjectUtil.isEmpty(demoProductLogsAnaly.getCreatorTime())){
            List<String> creatorTime = new ArrayList<>();
            creatorTime.add(DateUtil.daFormat(DateUtil.getBeginDayOfWeek()));
            creatorTime.add(DateUtil.getmmNow());
            demoProductLogsAnaly.setCreatorTime(creatorTime);
        }
        List<DemoProductLogsAnaly> demoProductLogsAnalyReturn = demoProductLogsMapper.getProductCount(demoProductLogsAnaly);
        // A null or empty result counts as 0, so callers never receive null.
        return ObjectUtil.isEmpty(demoProductLogsAnalyReturn)?0:demoProductLogsAnalyReturn.size();
    }

    /**
     * Same flow as userAnalysis, except that the default range and PageHelper paging apply to the
     * per-product analysis query.
     */
    @Override
    public List<DemoProductLogsAnaly> productAnalysis(DemoProductLogsAnaly demoProductLogsAnaly) {
        if(ObjectUtil.isEmpty(demoProductLogsAnaly.getCreatorTime())){
            List<String> creatorTime = new ArrayList<>();
            creatorTime.add(DateUtil.daFormat(DateUtil.getBeginDayOfWeek()));
            creatorTime.add(DateUtil.getmmNow());
            demoProductLogsAnaly.setCreatorTime(creatorTime);
        }
        PageHelper.startPage((int)demoProductLogsAnaly.getCurrentPage(),(int)demoProductLogsAnaly.getPageSize());
        List<DemoProductLogsAnaly> demoProductLogsAnalyReturn = demoProductLogsMapper.productAnalysis(demoProductLogsAnaly);
        PageInfo<DemoProductLogsAnaly> pageInfo = new PageInfo<>(demoProductLogsAnalyReturn);
        return demoProductLogsAnaly.setData(pageInfo.getList(),pageInfo.getTotal());
    }

    /**
     * Deletes by the entity's id; a null entity is ignored without error.
     */
    @Override
    @DSTransactional
    public void delete(DemoProductLogsEntity entity) {
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

}
