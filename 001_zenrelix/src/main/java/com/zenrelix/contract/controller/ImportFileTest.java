/*
 * Imports attachment files from fixed local folders into contract records, exposed as POST
 * endpoints under /api/contract/file plus static helpers run through main. changeName walks a
 * folder tree and renames files with a fixed prefix and a substring replacement. fileyanshou and
 * file then go through one folder each, strip their prefix from each base name to get a contract
 * code, and act only when exactly one contract has that code. For such a contract they save an
 * attachment row and mark the contract as having attachments. fileyanshou also makes sure the
 * contract has a project, creating one coded "<contractCode>-1" when none exists, and links the
 * attachment to it. createProject creates such projects in bulk for one company's contracts.
 */
package com.zenrelix.contract.controller;

import cn.hutool.core.collection.CollectionUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;

import io.swagger.annotations.Api;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 代理商
 *
 */
@Api(tags = "代理商", value = "contract")
@RestController
@RequestMapping("/api/contract/file")
public class ImportFileTest {

    private static final Logger log = LoggerFactory.getLogger(ImportFileTest.class);

    /**
     * Finds contracts by code or company and saves their attachment flag. The other two services
     * save attachments and list or save projects.
     */
    @Autowired
    private RkContractService contractService;

    @Autowired
    private RkAttachmentService attachmentService;
    @Autowired
    private RkContractProjectService contractProjectService;


    /**
     * 递归修改文件名
     *
     * @param file
     * @param findValue
     * @param replaceValue
     */
    public static void changeName(File file, String findValue, String replaceValue) {
        // Tracks only the renames done directly in this call, because nested folders report their
        // own result.
        boolean allRenamed = true;
        // listFiles returns null for a non-folder or an I/O error, and that case is treated as an
        // empty folder.
        for (File f : Optional.ofNullable(file.listFiles()).orElse(new File[]{})) {
            // Only non-empty folders are recursed into, so empty folders go to the else branch and
            // get the prefix like files.
            if (f.isDirectory() && f.listFiles().length > 0) {
                //如果该目录下还有目录继续递归
                changeName(f, findValue, replaceValue);
            } else {
                //如果不是直接修改
                String newName = f.getParent() + File.separator + "20231026_yanshou_"
                        + f.getName().replace(findValue, replaceValue);
                // A failed rename leaves the entry under its old name and is reported.
                if (!f.renameTo(new File(newName))) {
                    allRenamed = false;
                    log.warn("重命名失败: {}", f.getPath());
                }
            }
        }
        //子项处理完后再修改当前目录自身的名称
        String newName = file.getParent() + File.separator + file.getName().replace(findValue, replaceValue);
        // The folder renames itself only after its children. "操作成功" is printed only when both its
        // own rename and every direct file rename succeeded.
        if (file.renameTo(new File(newName)) && allRenamed) {
            System.out.println("操作成功");
        } else {
            System.out.println("操作失败: " + file.getPath());
        }
    }

    public static void main(String[] args) {
        String path = "D:\\acme\\文档\\合同附件\\验收报告-第一批";//文件夹
        String findValue = "";
        // With these empty strings, replace leaves names unchanged, so files only gain the fixed
        // prefix. For example, "A.pdf" becomes "<prefix>A.pdf".
        String replaceValue = "";
        changeName(new File(path), findValue, replaceValue);
    }

    /**
     * Prints each entry's full name, base name and extension for the contract folder, with no
     * database access.
     */
    public static void main1(String[] args) {
        String directoryPath = "D:\\acme\\文档\\合同附件\\销售合同-第一批";

        File directory = new File(directoryPath);

        if (directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();

            for (File file : files) {
                System.out.println(file.getName());          // 获取文件名
                String filename = file.getName();
                long length = file.length();
                // 找到最后一个点号的索引
                int index = filename.lastIndexOf(".");
                // 使用 substring 方法截取文件名和扩展名
                String name = filename.substring(0, index);
                String extension = filename.substring(index + 1);
                System.out.println(name);
                System.out.println(extension);
            }

        }
    }

    @PostMapping("fileyanshou")
    public ActionResult fileyanshou() {
        String directoryPath = "D:\\acme\\文档\\合同附件\\验收报告-第一批";
        File directory = new File(directoryPath);

        if (directory.exists() && directory.isDirectory()) {
            // Only the top-level entries are read, and subfolders are not searched.
            File[] files = directory.listFiles();
            for (File file : files) {

                String filename = file.getName();
                long length = file.length();
                // A name with no dot gives index -1, so the entry is logged and skipped.
                int index = filename.lastIndexOf(".");
                if (index < 0) {
                    log.info("fileName:{},no extension", filename);
                    continue;
                }
                String name = filename.substring(0, index);
                String extension = filename.substring(index + 1);
                // Removes the prefix that changeName added. For example, "<prefix>HT001.pdf" has
                // base "<prefix>HT001", which gives the code "HT001".
                String replace = name.replace("20231026_yanshou_", "");
                List<RkContractEntity> listByCode = contractService.getListByCode(replace);
                // Zero matches, or more than one contract with the same code, only logs the file
                // name and the match count.
                if (CollectionUtil.isNotEmpty(listByCode) && listByCode.size() == 1) {
                    RkContractEntity contractEntity = listByCode.get(0);
                    List<RkContractProjectEntity> projectList = contractProjectService.getListByContractId(contractEntity.getId());
                    // Holds either the new project's id or the id of the first existing project,
                    // which the attachment is linked to.
                    String id = "";
                    if (CollectionUtil.isEmpty(projectList)) {
                        RkContractProjectEntity entity = new RkContractProjectEntity();
                        entity.setContractId(contractEntity.getId());
                        // For example, contract code "HT001" gives project code "HT001-1".
                        entity.setProjectCode(contractEntity.getContractCode() + "-1");
                        id = RandomUtil.uuId();
                        entity.setId(id);
                        entity.setProjectName(contractEntity.getContractName());
                        entity.setCustomerId(contractEntity.getCustomerId());
                        entity.setCompanyId(contractEntity.getCompanyId());
                        entity.setDepartmentTree("[]");
                        // Marks the new project as having its acceptance file uploaded but not yet
                        // accepted.
                        entity.setIsUploadAcceptFile(1);
                        entity.setIsAcceptance(0);
                        contractProjectService.save(entity);
                    } else {
                        id = projectList.get(0).getId();
                    }
                    RkAttachmentEntity entity = new RkAttachmentEntity();
                    entity.setId(RandomUtil.uuId());
                    entity.setContractId(contractEntity.getId());
                    // fileId and url keep the full prefixed name, which matches the file on disk.
                    // The display name drops the prefix and adds the contract name and "验收报告".
                    entity.setFileId(filename);
                    String url = "/api/file/Image/annex/" + filename;
                    entity.setUrl(url);
                    entity.setName(contractEntity.getContractName() + "验收报告" +  filename.replace("20231026_yanshou_", ""));
                    // The file size in bytes is stored as a double.
                    entity.setFileSize((double) length);
                    entity.setFileType("project");
                    entity.setEnabledMark(1);
                    entity.setProjectId(id);
                    // Each run saves a new row with a fresh id for every matching file, so running
                    // twice gives two rows for the same file.
                    attachmentService.save(entity);
                    // The contract is flagged as having attachments after its attachment row is
                    // saved.
                    contractEntity.setIsHaveAttachment(1);
                    contractService.update(contractEntity.getId(), contractEntity);
                } else {
                    log.info("fileName:{},size:{}", filename, listByCode.size());
                }

            }
        }
        return ActionResult.success();
    }

    @PostMapping("createProject/{companyId}")
    public ActionResult createProject(@PathVariable("companyId") String companyId) {

        // The service picks the company's contracts, and the projects are then checked again per
        // contract.
        List<RkContractEntity> listByCompanyIdAndNotDraft = contractService.getListByCompanyIdAndNotDraftNotHaveProject(companyId);
        for (RkContractEntity contractEntity : listByCompanyIdAndNotDraft) {

            // A contract that already has a project is skipped, so repeated calls do not make a
            // second one.
            List<RkContractProjectEntity> projectList = contractProjectService.getListByContractId(contractEntity.getId());
            String id = "";
            if (CollectionUtil.isEmpty(projectList)) {
                RkContractProjectEntity entity = new RkContractProjectEntity();
                entity.setContractId(contractEntity.getId());
                entity.setProjectCode(contractEntity.getContractCode() + "-1");
                id = RandomUtil.uuId();
                entity.setId(id);
                entity.setProjectName(contractEntity.getContractName());
                entity.setCustomerId(contractEntity.getCustomerId());
                entity.setCompanyId(contractEntity.getCompanyId());
                entity.setDepartmentTree("[]");
                // A ratio of 100 and the full contract amount mean this single project covers the
                // whole contract.
                entity.setProjectRatio(new BigDecimal(100));
                entity.setProjectAmount(contractEntity.getContractAmount());
                // Unlike the projects made by fileyanshou, these start with no acceptance file
                // uploaded and nothing received.
                entity.setIsUploadAcceptFile(0);
                entity.setIsAcceptance(0);
                entity.setReceivedState(0);
                entity.setReceivedAmount(BigDecimal.ZERO);
                entity.setReceivedRatio(BigDecimal.ZERO);
                entity.setIncomeType(contractEntity.getIncomeType());
                entity.setSalerId(contractEntity.getSalerId());
                entity.setSalerName(contractEntity.getSalerName());
                contractProjectService.save(entity);
            }
        }
        return ActionResult.success();
    }


    /**
     * Imports sales contract files the same way as fileyanshou, but with the shorter prefix, type
     * "contract" and no project link.
     */
    @PostMapping("file")
    public ActionResult file() {
        String directoryPath = "D:\\acme\\文档\\合同附件\\销售合同-第一批";
        File directory = new File(directoryPath);

        if (directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();

            for (File file : files) {
                String filename = file.getName();
                long length = file.length();
                int index = filename.lastIndexOf(".");
                if (index < 0) {
                    log.info("fileName:{},no extension", filename);
                    continue;
                }
                String name = filename.substring(0, index);
                String extension = filename.substring(index + 1);
                // For example, "<prefix>HT001" becomes the contract code "HT001".
                String replace = name.replace("20231026_", "");
                List<RkContractEntity> listByCode = contractService.getListByCode(replace);
                if (CollectionUtil.isNotEmpty(listByCode) && listByCode.size() == 1) {
                    RkContractEntity contractEntity = listByCode.get(0);
                    RkAttachmentEntity entity = new RkAttachmentEntity();
                    entity.setId(RandomUtil.uuId());
                    entity.setContractId(contractEntity.getId());
                    entity.setFileId(filename);
                    String url = "/api/file/Image/annex/" + filename;
                    entity.setUrl(url);
                    // The attachment is shown under its file name without the prefix, while fileId
                    // and url keep the name as it is on disk.
                    entity.setName(filename.replace("20231026_", ""));
                    entity.setFileSize((double) length);
                    entity.setFileType("contract");
                    entity.setEnabledMark(1);
                    attachmentService.save(entity);
                    contractEntity.setIsHaveAttachment(1);
                    contractService.update(contractEntity.getId(), contractEntity);
                } else {
                    log.info("fileName:{},size:{}", filename, listByCode.size());
                }

            }

        }
        return ActionResult.success();
    }


}
