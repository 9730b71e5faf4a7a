/*
 * Serves the REST endpoints for meeting suggestions under /api/meeting/OtMeetingGroupSuggestion,
 * handing storage and business rules to the injected services and shaping their results for the
 * client. The list endpoint enriches each record with a department name, a creator display value
 * and vote totals measured against the current user. The export endpoint turns the chosen field
 * keys into an Excel workbook, writes it to the temporary path and uploads it, then returns a
 * download descriptor. Voting is handed to the vote service, and the controller only picks the
 * message. The current user comes from userProvider on each request, and no request state is kept
 * in fields.
 */
package com.zenrelix.meeting.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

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
import com.zenrelix.meeting.entity.OtMeetingGroupSuggestionEntity;
import com.zenrelix.meeting.entity.OtMeetingGroupSuggestionVoteEntity;
import com.zenrelix.meeting.entity.OtMeetingStatisticsDepartmentEntity;
import com.zenrelix.meeting.model.otmeetinggroupsuggestion.OtMeetingGroupSuggestionCrForm;
import com.zenrelix.meeting.model.otmeetinggroupsuggestion.OtMeetingGroupSuggestionInfoVO;
import com.zenrelix.meeting.model.otmeetinggroupsuggestion.OtMeetingGroupSuggestionListVO;
import com.zenrelix.meeting.model.otmeetinggroupsuggestion.OtMeetingGroupSuggestionPagination;
import com.zenrelix.meeting.model.otmeetinggroupsuggestion.OtMeetingGroupSuggestionPaginationExportModel;
import com.zenrelix.meeting.model.otmeetinggroupsuggestion.OtMeetingGroupSuggestionUpForm;
import com.zenrelix.meeting.service.OtMeetingGroupSuggestionService;
import com.zenrelix.meeting.service.OtMeetingGroupSuggestionVoteService;
import com.zenrelix.meeting.service.OtMeetingStatisticsDepartmentService;
import com.zenrelix.meeting.utils.BussinessMeetingEnum;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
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
 * 问题建议
 *
 */
@RestController
@Api(tags = "例会 问题建议表", value = "meeting")
@RequestMapping("/api/meeting/OtMeetingGroupSuggestion")
public class OtMeetingGroupSuggestionController {
    private static final Logger log = LoggerFactory.getLogger(OtMeetingGroupSuggestionController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OtMeetingGroupSuggestionService otMeetingGroupSuggestionService;
    @Autowired
    private OtMeetingStatisticsDepartmentService otMeetingStatisticsDepartmentService;
    @Autowired
    private OtMeetingGroupSuggestionVoteService otMeetingGroupSuggestionVoteService;

    /**
     * 列表
     *
     * @param otMeetingGroupSuggestionPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OtMeetingGroupSuggestionPagination otMeetingGroupSuggestionPagination) throws IOException {
        List<OtMeetingGroupSuggestionEntity> list = otMeetingGroupSuggestionService.getList(otMeetingGroupSuggestionPagination);
        // The full department table is loaded once per request so that every list row is matched
        // in memory rather than by one query per row.
        List<OtMeetingStatisticsDepartmentEntity> departmentEntities = otMeetingStatisticsDepartmentService.list();
        List<OtMeetingGroupSuggestionListVO> listVO = JsonUtil.getJsonToList(list, OtMeetingGroupSuggestionListVO.class);
        for (OtMeetingGroupSuggestionListVO otMeetingGroupSuggestionListVO : listVO) {
            // The raw department id is copied into createDepartmentCode before createDepartment is
            // overwritten with a display name, so the client keeps both values.
            otMeetingGroupSuggestionListVO.setCreateDepartmentCode(otMeetingGroupSuggestionListVO.getCreateDepartment());
            List<OtMeetingStatisticsDepartmentEntity> entities = departmentEntities.stream()
                    .filter(i -> StrUtil.equals(i.getId(), otMeetingGroupSuggestionListVO.getCreateDepartment()))
                    .collect(Collectors.toList());
            // When no department row has a matching id, the id stays as the displayed value; when
            // several match, the first one wins. For example, createDepartment "d1" with a
            // department row whose id is "d1" and whose fullName is "Finance" gives code "d1" and
            // department "Finance".
            otMeetingGroupSuggestionListVO.setCreateDepartment(ObjectUtil.isNotEmpty(entities) ? entities.get(0).getFullName() : otMeetingGroupSuggestionListVO.getCreateDepartment());
            // The creator id is replaced by whatever baseDataUtil.userSelectValue returns for it.
            otMeetingGroupSuggestionListVO.setCreatorUserId(baseDataUtil.userSelectValue(otMeetingGroupSuggestionListVO.getCreatorUserId()));
            // This is one service call per row, so the cost of the list grows with the page size.
            List<OtMeetingGroupSuggestionVoteEntity> suggestVoteList = otMeetingGroupSuggestionService.getSuggestVoteList(otMeetingGroupSuggestionListVO.getId());
            // This keeps only the votes whose voter id equals the current user's id.
            List<OtMeetingGroupSuggestionVoteEntity> collect = suggestVoteList.stream().filter(x -> StrUtil.equals(x.getVoterUserId() , userProvider.get().getUserId())).collect(Collectors.toList());
            // voteCount counts votes from every voter, while voteState only reports whether the
            // current user is among them. For example, three votes with one from the current user
            // give a count of 3 and a state of true.
            otMeetingGroupSuggestionListVO.setVoteCount(suggestVoteList.size());
            otMeetingGroupSuggestionListVO.setVoteEntityList(suggestVoteList);
            otMeetingGroupSuggestionListVO.setVoteState(collect.size() > 0 );
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The same request object that was passed to getList is converted here, so the client
        // receives whatever paging values it holds at this point.
        PaginationVO page = JsonUtil.getJsonToBean(otMeetingGroupSuggestionPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param otMeetingGroupSuggestionCrForm
     * @return
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid OtMeetingGroupSuggestionCrForm otMeetingGroupSuggestionCrForm) throws DataException {
        otMeetingGroupSuggestionService.create(otMeetingGroupSuggestionCrForm);
        return ActionResult.success("创建成功");
    }


    /**
     * 模板下载
     * @return
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // The template URL is built by joining the user id, the file name and "Temporary" with
        // '#'.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息" + ".xlsx"); //模板名称
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#" + "职员信息" + ".xlsx"+ "#Temporary")); //个人模板内容
        } catch (Exception e) {
            // A failure is only logged, and the endpoint still answers success with an empty
            // descriptor.
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

    /**
     * 未提交部门统计
     *
     * @param otMeetingGroupSuggestionPagination
     * @return
     */
    @PostMapping("/countNotSubmittedDepartment")
    public ActionResult countNotSubmittedDepartment(@RequestBody OtMeetingGroupSuggestionPagination otMeetingGroupSuggestionPagination) throws IOException {
        // The department string from the service is returned unchanged.
        String depStr = otMeetingGroupSuggestionService.countNotSubmittedDepartment(otMeetingGroupSuggestionPagination);
        return ActionResult.success(depStr);
    }


    /**
     * 导出Excel
     *
     * @return
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(OtMeetingGroupSuggestionPaginationExportModel otMeetingGroupSuggestionPaginationExportModel) throws IOException {
        // An empty selectKey is rejected before any query runs, because the workbook's columns
        // come only from these keys.
        if (StringUtils.isEmpty(otMeetingGroupSuggestionPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is copied into a pagination object by a JSON round trip, and dataType
        // is passed to getTypeList on its own.
        OtMeetingGroupSuggestionPagination otMeetingGroupSuggestionPagination = JsonUtil.getJsonToBean(otMeetingGroupSuggestionPaginationExportModel, OtMeetingGroupSuggestionPagination.class);
        List<OtMeetingGroupSuggestionEntity> list = otMeetingGroupSuggestionService.getTypeList(otMeetingGroupSuggestionPagination, otMeetingGroupSuggestionPaginationExportModel.getDataType());
        for (OtMeetingGroupSuggestionEntity entity: list) {
            // responsibleDepartment is swapped for its display values before conversion, so the
            // sheet shows names rather than stored values.
            entity.setResponsibleDepartment(baseDataUtil.comSelectValues(entity.getResponsibleDepartment()));
        }
        List<OtMeetingGroupSuggestionListVO> listVO = JsonUtil.getJsonToList(list, OtMeetingGroupSuggestionListVO.class);

        for (OtMeetingGroupSuggestionListVO vo: listVO) {
        }
        // The VOs are serialized with the pattern "yyyy-MM-dd HH:mm:ss" and parsed back into maps,
        // so date cells become strings in that pattern. The map keys are the field names that
        // creatModelExcel matches.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO,"yyyy-MM-dd HH:mm:ss"));
        // For example, a selectKey of "suggestContent,isGreat" gives two keys, which become two
        // columns in that order.
        String[] keys = !StringUtils.isEmpty(otMeetingGroupSuggestionPaginationExportModel.getSelectKey()) ? otMeetingGroupSuggestionPaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys,userInfo);
        // An empty name means failure, because creatModelExcel sets the name only after the file
        // has been written and uploaded.
        if (StringUtils.isEmpty(vo.getName())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 生成Excel
     *
     * @param path
     * @param list
     * @param keys
     * @param userInfo
     * @return
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys,UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // Each key adds one column, with a Chinese header bound to the map key of the same name.
        // Column order follows key order, a repeated key adds a repeated column, and unknown keys
        // are skipped.
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "suggestContent":
                        entitys.add(new ExcelExportEntity("问题建议", "suggestContent"));
                        break;

                    case "responsibleDepartment":
                        entitys.add(new ExcelExportEntity("责任部门", "responsibleDepartment"));
                        break;

                    case "completeDate":
                        entitys.add(new ExcelExportEntity("完成日期", "completeDate"));
                        break;

                        case "suggestMonth":
                        entitys.add(new ExcelExportEntity("建议月份", "suggestMonth"));
                        break;

                        case "isGreat":
                        entitys.add(new ExcelExportEntity("是否优秀建议", "isGreat"));
                        break;


                    default:break;
                }
            }
        }
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // This fallback workbook has one empty sheet named 表单信息. It is the one written when no
            // key matched a known field.
            Workbook workbook = new XSSFWorkbook();
            workbook.createSheet("表单信息");
            try {
                if (entitys.size() > 0) {
                    // The workbook is replaced by easypoi's generated one only when at least one
                    // column matched.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                }
                // The file name is 表单信息 plus the date as yyyyMMdd, an underscore, a random id and
                // .xlsx. The random part keeps exports made on the same day from overwriting each
                // other.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path goes through XSSEscape.escapePath before the file is opened for
                // writing.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName,"temporary",name);
                    // The name and URL are set only after the write and upload succeed. Any
                    // exception before this point leaves the name empty, and Export then reports
                    // failure.
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                // The workbook is closed in finally, whether or not the write succeeded.
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OtMeetingGroupSuggestionInfoVO> info(@PathVariable("id") String id) {
        OtMeetingGroupSuggestionEntity entity = otMeetingGroupSuggestionService.getInfo(id);
        OtMeetingGroupSuggestionInfoVO vo = JsonUtil.getJsonToBean(entity, OtMeetingGroupSuggestionInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息（查看明细功能专用）
     * 显示部门名称
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OtMeetingGroupSuggestionInfoVO> detailInfo(@PathVariable("id") String id) {
        OtMeetingGroupSuggestionEntity entity = otMeetingGroupSuggestionService.getInfo(id);
        // A missing record gives a failure message here, while info converts whatever getInfo
        // returned.
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        OtMeetingGroupSuggestionInfoVO vo = JsonUtil.getJsonToBean(entity, OtMeetingGroupSuggestionInfoVO.class);
        // The detail view shows responsibleDepartment as display values through comSelectValues.
        vo.setResponsibleDepartment(baseDataUtil.comSelectValues(vo.getResponsibleDepartment()));
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param otMeetingGroupSuggestionUpForm
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OtMeetingGroupSuggestionUpForm otMeetingGroupSuggestionUpForm) throws DataException {
        // The path id and the validated form go straight to the service.
        otMeetingGroupSuggestionService.update(id, otMeetingGroupSuggestionUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // Deleting is idempotent: a missing id still answers success and performs no deletion.
        OtMeetingGroupSuggestionEntity entity = otMeetingGroupSuggestionService.getInfo(id);
        if (entity != null) {
            otMeetingGroupSuggestionService.delete(entity);
        }

        return ActionResult.success("删除成功");
    }

    /**
     * 批量提交
     *
     * @param map
     * @return
     */
    @RequestMapping("batchCreate")
    @PostMapping
    public ActionResult batchCreate(@RequestBody @Valid HashMap map) throws DataException {
        // The raw request map is passed to the service without any field handling here.
        otMeetingGroupSuggestionService.batchCreate(map);
        return ActionResult.success("提交成功");
    }

    /**
     * The synchronized keyword makes vote requests on this controller instance run one at a time
     * within the JVM. The service returns a Boolean, and the message is chosen from it. True with
     * the VOTE_APPROVE type gives 投票成功, true with any other type gives 已取消投票, and false gives
     * 操作失败. All three answer with a success response.
     */
    @PostMapping("/handleVote")
    public synchronized ActionResult handleVote(@RequestBody OtMeetingGroupSuggestionUpForm voteType) throws DataException {
        Boolean handleVoteRule = otMeetingGroupSuggestionVoteService.handleVoteRule(voteType.getId(),voteType.getVoteType());
        String msg = "";
        if (handleVoteRule) {
            if (StrUtil.equals(voteType.getVoteType(),BussinessMeetingEnum.VOTE_APPROVE.getType())) {
                msg = "投票成功";
            } else {
                msg = "已取消投票！";
            }
        } else {
            msg = "操作失败！";
        }
        return ActionResult.success(msg);
    }

    @PostMapping("/getNotVoteDepartmentByDate")
    public ActionResult getNotVoteDepartmentByDate(@RequestBody OtMeetingGroupSuggestionPagination pagination) throws DataException {
        // A null or empty selectTimeList gives an empty list without calling the service.
        if (ObjectUtil.isEmpty(pagination.getSelectTimeList())) {
            return ActionResult.success(new ArrayList<>());
        }
        // Only the first element is used. It is parsed as a long and converted to a date by
        // DateUtil.daFormatDate, and a non-numeric value throws NumberFormatException.
        Date formatDate = DateUtil.daFormatDate(Long.valueOf(pagination.getSelectTimeList().get(0)));
        List<String> notVoteDepartmentByDate = otMeetingGroupSuggestionService.getNotVoteDepartmentByDate(formatDate);
        return ActionResult.success(notVoteDepartmentByDate);
    }

}
