/*
 * Turns stored ids and codes into display text for lists and details. Users, organizations,
 * positions, administrative regions and dictionary items are each looked up one record at a time
 * through the injected services and mappers, and a lookup that finds no record keeps the id or
 * code itself in the output. Most inputs may be a comma-separated string or a JSON array, possibly
 * nested, and splitIds and collect flatten them into a plain id list first. Names inside a path
 * are joined with "/" and separate entries with ",". getBillNumber stands apart: it issues
 * document numbers from a bill rule row and moves that row's counter inside a transaction.
 */
package com.zenrelix.system.permission.util;

import cn.hutool.core.date.DateUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.base.entity.AreagroupEntity;
import com.zenrelix.system.base.entity.BillRuleEntity;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.entity.DictionaryTypeEntity;
import com.zenrelix.system.base.entity.ProvinceEntity;
import com.zenrelix.system.base.mapper.AreagroupMapper;
import com.zenrelix.system.base.mapper.BillRuleMapper;
import com.zenrelix.system.base.mapper.DictionaryDataMapper;
import com.zenrelix.system.base.mapper.DictionaryTypeMapper;
import com.zenrelix.system.base.mapper.ProvinceMapper;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.PositionEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.mapper.PositionMapper;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 列表、详情显示用：把用户、组织、岗位、行政区划、数据字典的主键或编码换成名称；单据编号
 */
@Component
public class BaseDataUtil {

    @Autowired
    private UserService userService;

    @Autowired
    private OrganizeService organizeService;

    @Autowired
    private DictionaryTypeMapper dictionaryTypeMapper;

    @Autowired
    private DictionaryDataMapper dictionaryDataMapper;

    @Autowired
    private BillRuleMapper billRuleMapper;

    @Autowired
    private ProvinceMapper provinceMapper;

    @Autowired
    private AreagroupMapper areagroupMapper;

    @Autowired
    private PositionMapper positionMapper;

    /**
     * 用户主键 → “姓名/账号”
     */
    public String userSelectValue(String userId) {
        // Empty or null input comes back unchanged, so null stays null; most methods here start
        // the same way.
        if (StringUtils.isEmpty(userId)) {
            return userId;
        }
        UserEntity user = userService.getInfo(userId);
        // A user with real name R and account A gives "R/A"; an unknown id is returned as the id.
        return user == null ? userId : user.getRealName() + "/" + user.getAccount();
    }

    /**
     * 用户主键 → 姓名
     */
    public String userSelectValueNoAccount(String userId) {
        if (StringUtils.isEmpty(userId)) {
            return userId;
        }
        UserEntity user = userService.getInfo(userId);
        return user == null ? userId : user.getRealName();
    }

    /**
     * 多个用户主键（逗号分隔或 JSON 数组）→ “姓名/账号”，逗号分隔
     */
    public String userSelectValues(String userIds) {
        if (StringUtils.isEmpty(userIds)) {
            return userIds;
        }
        List<String> names = new ArrayList<>();
        // The ids may arrive as "u1,u2" or as ["u1","u2"]. Each id costs one user lookup, so n ids
        // make n calls to getInfo.
        for (String id : splitIds(userIds)) {
            names.add(userSelectValue(id));
        }
        return String.join(",", names);
    }

    /**
     * 组织选择的值（主键，或从上到下的主键 JSON 数组）→ 名称；
     * type 为 last 或 self 时只取最末一级的名称，否则各级名称用 / 连接
     */
    public String comSelectValue(String value, String type) {
        if (StringUtils.isEmpty(value)) {
            return value;
        }
        // A plain "o1" gives [o1]. A JSON array such as ["o1","o2","o3"] gives the path from top
        // to bottom, with nested arrays flattened.
        List<String> ids = splitIds(value);
        // Input such as "[]" or "[null]" yields no ids, so the result is the empty string rather
        // than the input.
        if (ids.isEmpty()) {
            return "";
        }
        // For ["o1","o2","o3"], type last or self gives only the name of o3. Any other type,
        // including null, gives "N1/N2/N3".
        if ("last".equals(type) || "self".equals(type)) {
            return organizeName(ids.get(ids.size() - 1));
        }
        List<String> names = new ArrayList<>();
        for (String id : ids) {
            names.add(organizeName(id));
        }
        return String.join("/", names);
    }

    /**
     * 多个组织：JSON 数组，元素为主键或主键路径数组 → 名称，逗号分隔（路径内用 / 连接）
     */
    public String comSelectValues(String value) {
        if (StringUtils.isEmpty(value)) {
            return value;
        }
        String text = value.trim();
        // Text that is not an array goes through comSelectValue with an empty type. Its
        // comma-separated ids are therefore treated as one path and joined with "/".
        if (!text.startsWith("[")) {
            return comSelectValue(text, "");
        }
        List<String> names = new ArrayList<>();
        // For [["o1","o2"],"o3"] the result is "N1/N2,N3". Null elements are skipped and
        // contribute nothing.
        for (Object item : JSON.parseArray(text)) {
            if (item instanceof JSONArray) {
                List<String> path = new ArrayList<>();
                for (Object id : (JSONArray) item) {
                    path.add(organizeName(String.valueOf(id)));
                }
                names.add(String.join("/", path));
            } else if (item != null) {
                names.add(organizeName(String.valueOf(item)));
            }
        }
        return String.join(",", names);
    }

    /**
     * 开关值 → 文字：1/true 为 trueText，其余为 falseText
     */
    public String switchSelectValue(String value, String trueText, String falseText) {
        if (StringUtils.isEmpty(value)) {
            return value;
        }
        // Only an exact "1" or a case-insensitive "true" selects trueText. "0", "false" and any
        // other text select falseText.
        return "1".equals(value) || "true".equalsIgnoreCase(value) ? trueText : falseText;
    }

    /**
     * 数据字典：字典项编码（多个时逗号分隔）→ 名称；dictionaryTypeCode 为字典分类编码
     */
    public String getDictName(String value, String dictionaryTypeCode) {
        if (StringUtils.isEmpty(value)) {
            return value;
        }
        QueryWrapper<DictionaryTypeEntity> typeWrapper = new QueryWrapper<>();
        // The category is found by its code. If no category has that code, the input is returned
        // untouched; if several do, the first row returned is used.
        typeWrapper.lambda().eq(DictionaryTypeEntity::getEnCode, dictionaryTypeCode);
        List<DictionaryTypeEntity> types = dictionaryTypeMapper.selectList(typeWrapper);
        if (types.isEmpty()) {
            return value;
        }
        List<String> names = new ArrayList<>();
        // The value is split on commas with no blank filtering. Each code is trimmed for the
        // query, but the untrimmed piece is kept when nothing matches, so "a, b" with only a known
        // gives "NameA, b".
        for (String code : value.split(",")) {
            QueryWrapper<DictionaryDataEntity> dataWrapper = new QueryWrapper<>();
            dataWrapper.lambda().eq(DictionaryDataEntity::getDictionaryTypeId, types.get(0).getId())
                    .eq(DictionaryDataEntity::getEnCode, code.trim());
            List<DictionaryDataEntity> data = dictionaryDataMapper.selectList(dataWrapper);
            // This runs one query per code, and the first matching item wins.
            names.add(data.isEmpty() ? code : data.get(0).getFullName());
        }
        return String.join(",", names);
    }

    /**
     * 上传控件的值（[{"name":..,"fileId":..,"url":..}]）→ 文件名，逗号分隔
     */
    public String getFileNameInJson(String value) {
        // Text that is not a JSON array, such as a bare file name, passes through unchanged.
        if (StringUtils.isEmpty(value) || !value.trim().startsWith("[")) {
            return value;
        }
        List<String> names = new ArrayList<>();
        for (Object item : JSON.parseArray(value)) {
            // Only object elements add a name; strings, numbers and nested arrays in the array are
            // ignored.
            if (item instanceof JSONObject) {
                names.add(((JSONObject) item).getString("name"));
            }
        }
        return String.join(",", names);
    }

    /**
     * 按单据规则生成编号：前缀 + 日期 + 定长流水号；
     * 流水号 = 起始流水号 + 当前序号（THIS_NUMBER，-1 表示尚未发号），发号时在库里原子地加一，编号不会重复
     *
     * @param enCode  单据规则编码
     * @param isCache true 时只预览下一个编号，不占用
     */
    @Transactional(rollbackFor = Exception.class)
    public String getBillNumber(String enCode, boolean isCache) throws DataException {
        // Issuing does the increment first, as one SQL update, so the database itself moves the
        // counter before the row is read back. IFNULL makes a counter that was never set become 0
        // on the first issue. A preview skips this and leaves the row untouched.
        if (!isCache) {
            UpdateWrapper<BillRuleEntity> updateWrapper = new UpdateWrapper<>();
            updateWrapper.setSql("THIS_NUMBER = IFNULL(THIS_NUMBER, -1) + 1")
                    .lambda().eq(BillRuleEntity::getEnCode, enCode);
            billRuleMapper.update(null, updateWrapper);
        }
        QueryWrapper<BillRuleEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BillRuleEntity::getEnCode, enCode);
        List<BillRuleEntity> rules = billRuleMapper.selectList(queryWrapper);
        // An unknown code matches no row: the update above changed nothing and this exception is
        // thrown. Because rollbackFor is Exception, the transaction is rolled back.
        if (rules.isEmpty()) {
            throw new DataException("单据规则不存在:" + enCode);
        }
        BillRuleEntity rule = rules.get(0);
        // After an issue the stored counter already holds the number to use. For a preview it
        // holds the last issued one, so one is added. Example: THIS_NUMBER 4 and start "1" give
        // 1+5 = 6 for a preview, and 6 for the issue that follows. A never-used rule gives 1.
        int seq = rule.getThisNumber() == null ? -1 : rule.getThisNumber();
        if (isCache) {
            seq++;
        }
        // A blank start number means 1. Text that is not a number makes Long.parseLong throw
        // NumberFormatException.
        long start = StringUtils.isBlank(rule.getStartNumber()) ? 1L : Long.parseLong(rule.getStartNumber().trim());
        // A missing digit count becomes 0. The sequence is then written with no padding.
        int digit = rule.getDigit() == null ? 0 : rule.getDigit();
        // The pieces go in order: prefix (empty if null), the current date formatted with the
        // rule's pattern (left out when there is no pattern), then the sequence padded with '0' to
        // digit places.
        String billNumber = StringUtils.defaultString(rule.getPrefix())
                + (StringUtils.isEmpty(rule.getDateFormat()) ? "" : DateUtil.format(new Date(), rule.getDateFormat()))
                + StringUtils.leftPad(String.valueOf(start + seq), digit, '0');
        // Only an issue records the result in OutputNumber. updateById writes the whole entity
        // read above, including the counter value it already has.
        if (!isCache) {
            rule.setOutputNumber(billNumber);
            billRuleMapper.updateById(rule);
        }
        return billNumber;
    }

    /**
     * 数据字典项主键（多个时逗号分隔）→ 名称；找不到的原样保留
     */
    public String getDictName(String value) {
        if (StringUtils.isEmpty(value)) {
            return value;
        }
        List<String> names = new ArrayList<>();
        // This overload takes item primary keys, not codes, and needs no category. Each id is
        // trimmed for selectById; a miss keeps the untrimmed piece.
        for (String id : value.split(",")) {
            DictionaryDataEntity data = dictionaryDataMapper.selectById(id.trim());
            names.add(data == null ? id : data.getFullName());
        }
        return String.join(",", names);
    }

    /**
     * 行政区划选择的值（主键路径 JSON 数组，或多条路径的二维数组，或逗号分隔的主键）→ 名称，
     * 路径内用 / 连接，多条路径用逗号分隔
     */
    public String provinceData(String value) {
        return areaNames(value, false);
    }

    /**
     * 同 provinceData，路径里可含区域分组主键（显示分组名称）
     */
    public String provinceGroupData(String value) {
        return areaNames(value, true);
    }

    /**
     * 岗位主键（逗号分隔或 JSON 数组）→ 名称，逗号分隔
     */
    public String posSelectValues(String value) {
        if (StringUtils.isEmpty(value)) {
            return value;
        }
        List<String> names = new ArrayList<>();
        // Each id makes one selectById call, so the number of queries grows with the number of
        // ids.
        for (String id : splitIds(value)) {
            PositionEntity position = positionMapper.selectById(id);
            names.add(position == null ? id : position.getFullName());
        }
        return String.join(",", names);
    }

    /**
     * Resolves each path of region ids (or area-group ids, when withGroup is set) to a "/"-joined
     * name path, then joins the paths with ",".
     */
    private String areaNames(String value, boolean withGroup) {
        if (StringUtils.isEmpty(value)) {
            return value;
        }
        String text = value.trim();
        List<List<String>> paths = new ArrayList<>();
        // JSON input takes one of two forms. If the first element is an array, every element must
        // be an array and each one becomes its own path. Otherwise the whole array is one path.
        if (text.startsWith("[")) {
            JSONArray array = JSON.parseArray(text);
            // [["p1","c1"],["p2"]] gives "P1/C1,P2". ["p1","c1"] gives "P1/C1". An empty array
            // gives one empty path and so the empty string.
            boolean nested = !array.isEmpty() && array.get(0) instanceof JSONArray;
            if (nested) {
                for (Object item : array) {
                    List<String> path = new ArrayList<>();
                    collect((JSONArray) item, path);
                    paths.add(path);
                }
            } else {
                List<String> path = new ArrayList<>();
                collect(array, path);
                paths.add(path);
            }
        } else {
            // Comma text becomes a single path, so "p1,c1" gives "P1/C1", not two entries.
            paths.add(splitIds(text));
        }
        List<String> result = new ArrayList<>();
        for (List<String> path : paths) {
            List<String> names = new ArrayList<>();
            for (String id : path) {
                String name = null;
                // With groups enabled, the area-group table is tried first and a miss falls
                // through to the province table. If both miss, the id itself is shown.
                if (withGroup) {
                    AreagroupEntity group = areagroupMapper.selectById(id);
                    name = group == null ? null : group.getFullName();
                }
                if (name == null) {
                    ProvinceEntity province = provinceMapper.selectById(id);
                    name = province == null ? id : province.getFullName();
                }
                names.add(name);
            }
            result.add(String.join("/", names));
        }
        return String.join(",", result);
    }

    private String organizeName(String id) {
        // An unknown organization id is returned as it is.
        OrganizeEntity organize = organizeService.getInfo(id);
        return organize == null ? id : organize.getFullName();
    }

    /**
     * 逗号分隔或 JSON 数组（可嵌套）的主键
     */
    private static List<String> splitIds(String value) {
        // The text is trimmed first. JSON arrays are flattened to any depth by collect. Comma text
        // drops blank pieces and trims the rest, so " a, ,b " gives [a,b].
        List<String> ids = new ArrayList<>();
        String text = value.trim();
        if (text.startsWith("[")) {
            collect(JSON.parseArray(text), ids);
        } else {
            for (String id : text.split(",")) {
                if (StringUtils.isNotBlank(id)) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    /**
     * Walks the array depth-first, keeping element order. Nulls are skipped, and other values go
     * through String.valueOf, so a number 12 becomes "12". For example, [["a","b"],"c"] gives
     * [a,b,c].
     */
    private static void collect(JSONArray array, List<String> ids) {
        for (Object item : array) {
            if (item instanceof JSONArray) {
                collect((JSONArray) item, ids);
            } else if (item != null) {
                ids.add(String.valueOf(item));
            }
        }
    }
}
