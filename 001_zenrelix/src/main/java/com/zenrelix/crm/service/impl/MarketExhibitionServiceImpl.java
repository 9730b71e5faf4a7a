/*
 * Implements the exhibition record service on MyBatis-Plus: listing with permission filters,
 * search and sorting, single-row lookups, create, update, delete, per-company counts, and
 * mini-program QR code generation. getList and countByState build their filter through
 * appendWrapper, which applies the caller's data permission first and then the title and company
 * filters; getTypeList builds the same search filters without any permission check. A null wrapper
 * from appendWrapper means the user may see nothing, and each caller turns it into an empty
 * result. generateQrCode posts to the configured weixinUrl, Base64-encodes the returned image and
 * caches it in Redis under the scene value.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.RedisUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.MarketExhibitionEntity;
import com.zenrelix.crm.mapper.MarketExhibitionMapper;
import com.zenrelix.crm.model.marketExhibition.MarketExhibitionCrUeForm;
import com.zenrelix.crm.model.marketExhibition.MarketExhibitionPagination;
import com.zenrelix.crm.model.marketExhibition.MarketExhibitionUpForm;
import com.zenrelix.crm.model.marketExhibition.QrCodeDto;
import com.zenrelix.crm.service.MarketExhibitionService;
import com.zenrelix.crm.util.WeixinAuthUtils;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class MarketExhibitionServiceImpl extends ServiceImpl<MarketExhibitionMapper, MarketExhibitionEntity> implements MarketExhibitionService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Self-reference to this service as a Spring bean; getByState loads the row through it instead
     * of calling getInfo on this.
     */
    @Autowired
    private MarketExhibitionService marketExhibitionService;
    @Autowired
    private RedisUtil redisUtil;
    /**
     * Base URL for the QR code request; the property default applies when weixin.url is not set.
     */
    @Value("${weixin.url:http://127.0.0.1:18094}")
    private String weixinUrl;

    /**
     * Returns the filtered, sorted page through marketExhibitionPagination.setData, which also
     * receives the total row count.
     */
    @Override
    public List<MarketExhibitionEntity> getList(MarketExhibitionPagination marketExhibitionPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        // A null wrapper means the permission service returned no condition for this user and
        // menu.
        QueryWrapper<MarketExhibitionEntity> marketExhibitionQueryWrapper = appendWrapper(marketExhibitionPagination);
        //no data permission for this menu
        if (marketExhibitionQueryWrapper == null) {
            List<MarketExhibitionEntity> list = new ArrayList<>();
            // With no permission the caller gets an empty list and a total of 0, and no query is
            // run.
            return marketExhibitionPagination.setData(list, list.size());
        }

        if (AllIdList.size() > 0) {
            marketExhibitionQueryWrapper.lambda().in(MarketExhibitionEntity::getId, AllIdList);
        }
        // With no sort field, rows come newest id first. Otherwise sidx must be a declared entity
        // field; its TableField column name goes into the order clause, and any sort value other
        // than "asc" (any case) sorts descending. An unknown field name is caught and falls back
        // to the id default.
        if (StringUtils.isEmpty(marketExhibitionPagination.getSidx())) {
            marketExhibitionQueryWrapper.lambda().orderByDesc(MarketExhibitionEntity::getId);
        } else {
            try {
                String sidx = marketExhibitionPagination.getSidx();
                MarketExhibitionEntity marketExhibitionEntity = new MarketExhibitionEntity();
                // The sort field is looked up by exact Java field name; inherited fields are not
                // found by getDeclaredField and fall back to id order.
                Field declaredField = marketExhibitionEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // The annotation value is passed as a raw column name, so it must be the database
                // column; sort "ASC" becomes "asc" and sorts ascending, while "Desc" sorts
                // descending.
                String value = tableField.value();
                marketExhibitionQueryWrapper = "asc".equals(marketExhibitionPagination.getSort().toLowerCase()) ? marketExhibitionQueryWrapper.orderByAsc(value) : marketExhibitionQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                marketExhibitionQueryWrapper.lambda().orderByDesc(MarketExhibitionEntity::getId);
            }
        }
        // total stays 0 here, so the paged query branch is the one taken.
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // Page number and size come straight from the pagination object.
            Page<MarketExhibitionEntity> page = new Page<>(marketExhibitionPagination.getCurrentPage(), marketExhibitionPagination.getPageSize());
            IPage<MarketExhibitionEntity> userIPage = this.page(page, marketExhibitionQueryWrapper);
            return marketExhibitionPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<MarketExhibitionEntity> list = new ArrayList<>();
            return marketExhibitionPagination.setData(list, list.size());
        }
    }

    /**
     * Builds the query for getList and countByState, returning null when the user has no data
     * permission for the menu. Administrators skip the permission lookup and start from an empty
     * wrapper. The request is treated as PC only when the jsbos-origin header equals "pc"; any
     * other value or a missing header takes the app branch, so at most one permission lookup runs.
     */
    private QueryWrapper<MarketExhibitionEntity> appendWrapper(MarketExhibitionPagination marketExhibitionPagination) {
        int marketExhibitionNum = 0;
        QueryWrapper<MarketExhibitionEntity> marketExhibitionQueryWrapper = new QueryWrapper<>();
        //创建一个PC端权限开关（默认true）
        boolean pcPermission = true;
        //创建一个APP端权限开关（默认true）
        boolean appPermission = true;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            //获取有拥有查看权限的功能模块数据
            Object marketExhibitionObJ = authorizeService.getCondition(new AuthorizeConditionModel(marketExhibitionQueryWrapper, marketExhibitionPagination.getMenuId(), "market_exhibition"));
            if (ObjectUtil.isEmpty(marketExhibitionObJ)) {
                return null;
            } else {
                // The returned condition replaces the wrapper, so the title and company filters
                // below are added on top of the permission condition.
                marketExhibitionQueryWrapper = (QueryWrapper<MarketExhibitionEntity>) marketExhibitionObJ;
                marketExhibitionNum++;
            }
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object marketExhibitionObJ = authorizeService.getCondition(new AuthorizeConditionModel(marketExhibitionQueryWrapper, marketExhibitionPagination.getMenuId(), "market_exhibition"));
            if (ObjectUtil.isEmpty(marketExhibitionObJ)) {
                return null;
            } else {
                marketExhibitionQueryWrapper = (QueryWrapper<MarketExhibitionEntity>) marketExhibitionObJ;
                marketExhibitionNum++;
            }
        }
        // Title is a partial match; the lambda like puts wildcards on both sides of the search
        // text.
        if (com.zenrelix.common.util.StringUtils.isNotEmpty(marketExhibitionPagination.getTitle())) {
            marketExhibitionNum++;
            marketExhibitionQueryWrapper.lambda().like(MarketExhibitionEntity::getTitle, marketExhibitionPagination.getTitle());
        }
        if (com.zenrelix.common.util.StringUtils.isNotEmpty(marketExhibitionPagination.getCompanyId())) {
            marketExhibitionNum++;
            // Company id must match exactly.
            marketExhibitionQueryWrapper.lambda().eq(MarketExhibitionEntity::getCompanyId, marketExhibitionPagination.getCompanyId());
        }
        return marketExhibitionQueryWrapper;
    }

    /**
     * Same search and sort handling as getList, but with no data-permission filter. dataType "0"
     * returns one page through setData; any other value, including null, returns every matching
     * row and ignores the page number and size.
     */
    @Override
    public List<MarketExhibitionEntity> getTypeList(MarketExhibitionPagination marketExhibitionPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int marketExhibitionNum = 0;
        QueryWrapper<MarketExhibitionEntity> marketExhibitionQueryWrapper = new QueryWrapper<>();

        if (com.zenrelix.common.util.StringUtils.isNotEmpty(marketExhibitionPagination.getTitle())) {
            marketExhibitionNum++;
            marketExhibitionQueryWrapper.lambda().like(MarketExhibitionEntity::getTitle, marketExhibitionPagination.getTitle());
        }
        if (com.zenrelix.common.util.StringUtils.isNotEmpty(marketExhibitionPagination.getCompanyId())) {
            marketExhibitionNum++;
            marketExhibitionQueryWrapper.lambda().eq(MarketExhibitionEntity::getCompanyId, marketExhibitionPagination.getCompanyId());
        }

        if (AllIdList.size() > 0) {
            marketExhibitionQueryWrapper.lambda().in(MarketExhibitionEntity::getId, AllIdList);
        }
        // Sorting follows the same rules as in getList: newest id first by default, TableField
        // column otherwise, id order if the field is unknown.
        if (StringUtils.isEmpty(marketExhibitionPagination.getSidx())) {
            marketExhibitionQueryWrapper.lambda().orderByDesc(MarketExhibitionEntity::getId);
        } else {
            try {
                String sidx = marketExhibitionPagination.getSidx();
                MarketExhibitionEntity marketExhibitionEntity = new MarketExhibitionEntity();
                Field declaredField = marketExhibitionEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                marketExhibitionQueryWrapper = "asc".equals(marketExhibitionPagination.getSort().toLowerCase()) ? marketExhibitionQueryWrapper.orderByAsc(value) : marketExhibitionQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                marketExhibitionQueryWrapper.lambda().orderByDesc(MarketExhibitionEntity::getId);
            }
        }
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<MarketExhibitionEntity> page = new Page<>(marketExhibitionPagination.getCurrentPage(), marketExhibitionPagination.getPageSize());
                IPage<MarketExhibitionEntity> userIPage = this.page(page, marketExhibitionQueryWrapper);
                return marketExhibitionPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<MarketExhibitionEntity> list = new ArrayList<>();
                return marketExhibitionPagination.setData(list, list.size());
            }
        }
        // Unpaged path: the pagination object is not updated with a total here.
        return this.list(marketExhibitionQueryWrapper);
    }

    /**
     * Returns null when no row has this id; MyBatis-Plus getOne raises an exception if more than
     * one row matches.
     */
    @Override
    public MarketExhibitionEntity getInfo(String id) {
        QueryWrapper<MarketExhibitionEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(MarketExhibitionEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    @DSTransactional
    public void create(MarketExhibitionCrUeForm marketExhibitionCrForm) {
        // A new UUID becomes the primary key, replacing any id carried over from the form.
        String mainId = RandomUtil.uuId();
        MarketExhibitionEntity entity = JsonUtil.getJsonToBean(marketExhibitionCrForm, MarketExhibitionEntity.class);
        entity.setId(mainId);
        this.save(entity);
    }

    @Override
    @DSTransactional
    public void update(String id, MarketExhibitionUpForm marketExhibitionUpForm) {
        userProvider.get();
        MarketExhibitionEntity entity = this.getInfo(id);
        if (entity != null) {
            MarketExhibitionEntity subentity = JsonUtil.getJsonToBean(marketExhibitionUpForm, MarketExhibitionEntity.class);
            subentity.setId(entity.getId());
            this.updateById(subentity);
        }
    }

    @Override
    public List<Map<String, Object>> countByState(MarketExhibitionPagination pagination) {
        // Uses the same permission and search filters as getList, so counts cover only rows the
        // user may see.
        QueryWrapper<MarketExhibitionEntity> queryWrapper = appendWrapper(pagination);
        if (Objects.isNull(queryWrapper)) {
            // No permission gives an empty mutable list rather than null.
            return CollectionUtil.list(false);
        }
        // Each result map has the keys count and companyId, one map per distinct company_id, for
        // example two rows of company A give count 2 for A.
        queryWrapper.select("count(*) as count,company_id as companyId");

        queryWrapper.groupBy("company_id");
        List<Map<String,Object>> listMaps = this.listMaps(queryWrapper);

        return listMaps;
    }

    @Override
    public MarketExhibitionEntity getByCompanyId(String companyId) {
        // Finds the company's row whose state is "0"; getOne raises an exception if more than one
        // such row exists and returns null if none does.
        QueryWrapper<MarketExhibitionEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(MarketExhibitionEntity::getCompanyId, companyId);
        queryWrapper.lambda().eq(MarketExhibitionEntity::getState, "0");
        return this.getOne(queryWrapper);
    }

    /**
     * Changes only state and hasPrize on the stored row and writes the whole loaded entity back;
     * an unknown id does nothing.
     */
    @Override
    public void getByState(String id, MarketExhibitionUpForm marketExhibitionUpForm) {
        MarketExhibitionEntity info = marketExhibitionService.getInfo(id);
        if (ObjectUtil.isNotEmpty(info)) {
            info.setState(marketExhibitionUpForm.getState());
            info.setHasPrize(marketExhibitionUpForm.getHasPrize());
            updateById(info);
        }
    }

    /**
     * Reads the stream to its end in 1024-byte chunks; a 2500-byte body takes reads of 1024, 1024
     * and 452 before read returns -1. The stream is not closed here; the caller's
     * try-with-resources closes it.
     */
    private static byte[] toByteArray(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        while ((length = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, length);
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Requests a QR code image for the scene and page and returns it as Base64 text, or null on
     * any failure. The access token is fetched before the try block, so an error from
     * WeixinAuthUtils is thrown to the caller instead of turning into null.
     */
    @Override
    public String generateQrCode(QrCodeDto qrCodeDto) throws Exception {

        String accessToken = WeixinAuthUtils.getAccessToken();
        try {
            // The token goes in the query string; the parameters go in a JSON body.
            URL url = new URL(weixinUrl + "/wxa/getwxacodeunlimit?access_token=" + accessToken);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);

            // Scene, page and environment come from the DTO; width 200, a transparent background
            // and automatic colouring are fixed for every request.
            JSONObject paramJson = new JSONObject();
            paramJson.put("scene", qrCodeDto.getScene());
            paramJson.put("page", qrCodeDto.getPage());
            paramJson.put("env_version", qrCodeDto.getEnvVersion());
            paramJson.put("width", 200);
            paramJson.put("is_hyaline", true);
            paramJson.put("auto_color", true);

            httpURLConnection.setDoOutput(true);

            // The body is written and the stream closed before getResponseCode, which sends the
            // request and waits for the reply.
            try (OutputStream os = httpURLConnection.getOutputStream()) {
                byte[] input = paramJson.toJSONString().getBytes("utf-8");
                os.write(input, 0, input.length);
            }

            int responseCode = httpURLConnection.getResponseCode();
            // A non-200 status returns null and caches nothing.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return null;
            }

            try (InputStream inputStream = httpURLConnection.getInputStream()) {
                byte[] bytes = toByteArray(inputStream);
                // The raw image bytes are Base64-encoded without a data-URI prefix.
                String base64Image = Base64.getEncoder().encodeToString(bytes);
                // The image is cached under the scene string as its key, with 3600 passed as the
                // expiry, so a later request for the same scene overwrites it.
                redisUtil.insert(qrCodeDto.getScene(), base64Image, 3600L);
                return base64Image;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    @Override
    @DSTransactional
    public void delete(MarketExhibitionEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

}
