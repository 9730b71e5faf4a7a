/*
 * Serves REST endpoints under /api/contract/user that look up regions, contract customers, agents
 * and customer/agent lists for the caller. Each handler reads its inputs and resolves the current
 * user through UserProvider where it needs the organization. It then passes the query to one of
 * the injected services and wraps the result in ActionResult.success. The handlers share no
 * mutable state beyond the injected services. A separate static helper decodes Base64 text into a
 * file, and main calls it.
 */
package com.zenrelix.contract.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.model.rkagent.RkCustomerAndAgentListQuery;
import com.zenrelix.contract.model.rkcontract.RkContractQueryVO;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.utils.ContractEnableMarkEnum;
import com.zenrelix.system.base.entity.ProvinceEntity;
import com.zenrelix.system.base.service.ProvinceService;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.service.UserRelationService;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import java.util.Base64;

/**
 * 获取权限下区域
 *
 */
@RestController
@RequestMapping("/api/contract/user")
public class UserInfoController  {
    @Autowired
    private ProvinceService provinceService;
    @Autowired
    private UserRelationService userRelationService;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkContractService contractService;
    @Autowired
    private RkAgentService rkAgentService;

    /*
     *获取用户权限下焦区域
     * @return
     */
    @GetMapping("/getAuthArea/{id}")
    public ActionResult getAuthArea(@PathVariable("id") String id) {
        //1、获取用户绑定区域关系
        List<UserRelationEntity> area = userRelationService.getListByUserIdAndObjType(id,"Area");
        //2、获取用户绑定的关系省id
        List<String> areaIdList = CollectionUtil.list(false);
        // Each relation's objectId is read as a bracketed list of quoted ids. Brackets and quotes
        // are stripped and only the first comma-separated id is kept, so ["p1","c1"] yields p1. An
        // objectId without commas yields the whole stripped string.
        area.stream().forEach(r->{
            String[] split = r.getObjectId().replace("[\"", "").replace("\"]", "").replaceAll("\"", "").split(",");
            areaIdList.add(split[0]);
        });
        //3、获取省
        List<ProvinceEntity> proList = provinceService.getProList(areaIdList);
        // When no province matches the bound ids, including when the user has no Area relations at
        // all, the result falls back to the children of parent id -1 instead of an empty list.
        if(CollectionUtil.isEmpty(proList)){
            //只有超级管理才能查询
            proList = provinceService.getListByParentId("-1");
        }
        return ActionResult.success(proList);
    }


    @GetMapping("getHaveContract")
    public ActionResult getHaveContract(String agentId){
        UserInfo userInfo = userProvider.get();
        RkContractQueryVO queryVO = new RkContractQueryVO();
        if (StrUtil.isNotEmpty(agentId)){
            queryVO.setAgentId(agentId);
        }

        // Every mark defined in ContractEnableMarkEnum is passed as the status filter, so the
        // query spans all listed statuses. The filter is left unset only if the enum yields no
        // marks.
        List<ContractEnableMarkEnum> allToList = ContractEnableMarkEnum.getAllToList();
        List<String> collect1 = allToList.stream().map(p -> p.getEnableMark()).collect(Collectors.toList());
        if (CollectionUtil.isNotEmpty(collect1)){
            queryVO.setEnableMarkList(collect1);
        }
        List<RkContractEntity> list = contractService.getListByCompanyIdAndEnableMarkIn(queryVO);
        List<Object> list2 = CollectionUtil.list(false);
        // Customer ids are stored comma-separated on each contract and are flattened into one list
        // without de-duplication. For example, contracts holding a,b and b produce [a, b, b].
        // Contracts with empty customerIds add nothing.
        list.stream().forEach(p->{
            if (StrUtil.isNotEmpty(p.getCustomerIds())){
                List<String> list1 = Arrays.asList(p.getCustomerIds().split(","));
                list2.addAll(list1);
            }
        });
        return ActionResult.success(list2);
    }

    @GetMapping("getAgentIdHaveContract")
    public ActionResult getAgentIdHaveContract(String customerId){
        UserInfo userInfo = userProvider.get();
        // Contracts are scoped to the caller's organization and the given customer. One agent id
        // is returned per contract in list order, with repeats kept when an agent has several
        // contracts.
        List<RkContractEntity> list = contractService.getListByCompanyIdAndNotDraft(userInfo.getOrganizeId(),customerId);
        List<String> collect = list.stream().map(p -> p.getAgentId()).collect(Collectors.toList());
        return ActionResult.success(collect);
    }

    /**
     * 获取客户/供应商
     *
     * @param listQuery 搜索条件
     * @return ignore
     */
    @PostMapping("getCustomerAndAgent")
    public ActionResult getCustomerAndAgent(@RequestBody RkCustomerAndAgentListQuery listQuery) {
        // The name is normalized by removing all whitespace and uppercasing, so " ab c " becomes
        // "ABC". The service receives only the normalized form.
        if (!ObjectUtil.isEmpty(listQuery.getName())) {
            listQuery.setName(listQuery.getName().replaceAll("\\s", "").toUpperCase());
        }
        // A blank companyId defaults to the current user's organization, so callers may omit it.
        if (StrUtil.isBlank(listQuery.getCompanyId())) {
            listQuery.setCompanyId(userProvider.get().getOrganizeId());
        }
        List boList = rkAgentService.getCustomerAndAgent(listQuery);
        PageListVO vo = new PageListVO();
        vo.setList(boList);
        // Pagination fields are copied from the query object by a JSON round-trip, taken after the
        // service call has run.
        PaginationVO page = JsonUtil.getJsonToBean(listQuery, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Runs the decoder on an empty builder, which decodes to zero bytes and writes an empty file
     * at the given path.
     */
    public static void main(String[] args) throws Exception {
        StringBuilder s = new StringBuilder();
        base64StringToPdf(s, "D:\\output.pdf");
    }

    /**
     * Decodes Base64 text with the MIME decoder, which skips line breaks, and writes the bytes to
     * filePath, creating missing parent directories first. The whole decoded payload is held in
     * memory before writing. IOExceptions are printed and swallowed, so the caller gets no sign of
     * failure.
     */
    public static void base64StringToPdf(StringBuilder base64Content, String filePath) {
        Base64.Decoder decoder = Base64.getMimeDecoder();
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            // The text is encoded as US-ASCII because Base64 output uses only ASCII characters.
            InputStream stream=new ByteArrayInputStream(base64Content.toString().getBytes(StandardCharsets.US_ASCII));
            byte[] bytes = decoder.wrap(stream).readAllBytes();
            ByteArrayInputStream byteInputStream = new ByteArrayInputStream(bytes);
            bis = new BufferedInputStream(byteInputStream);
            File file = new File(filePath);
            File path = file.getParentFile();
            if (path != null && !path.exists()) {
                path.mkdirs();
            }
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            // Copies in 1024-byte chunks until read returns -1 at the end of the in-memory stream.
            byte[] buffer = new byte[1024];
            int length = bis.read(buffer);
            while (length != -1) {
                bos.write(buffer, 0, length);
                length = bis.read(buffer);
            }
            bos.flush();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            try {
                // Closing the buffered stream also closes the FileOutputStream it wraps. fos is
                // closed directly only when the buffered stream was never created.
                if (bos != null) {
                    bos.close();
                } else if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
