/*
 * Uniform response envelope built only through its static factories. Success variants start from
 * code 200 with the Success message and then override msg or data. page wraps a list and its
 * PaginationVO into a PageListVO as data. Fail variants set code and msg and leave data null.
 */
package com.zenrelix.common.base;

import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import lombok.Data;

import java.util.List;

/**
 * 接口统一返回
 *
 * @param <T> 数据类型
 */
@Data
public class ActionResult<T> {

    /**
     * 返回码，见 ActionResultCode
     */
    private Integer code;

    /**
     * 提示信息
     */
    private String msg;

    /**
     * 数据
     */
    private T data;

    /**
     * Base of every success overload; data stays null until an overload or the caller sets it.
     */
    public static <T> ActionResult<T> success() {
        ActionResult<T> result = new ActionResult<>();
        result.setCode(ActionResultCode.Success.getCode());
        result.setMsg(ActionResultCode.Success.getMessage());
        return result;
    }

    public static <T> ActionResult<T> success(String msg) {
        ActionResult<T> result = success();
        result.setMsg(msg);
        return result;
    }

    public static <T> ActionResult<T> success(T data) {
        ActionResult<T> result = success();
        result.setData(data);
        return result;
    }

    public static <T> ActionResult<T> success(String msg, T data) {
        ActionResult<T> result = success(msg);
        result.setData(data);
        return result;
    }

    /**
     * Example: 20 rows plus a PaginationVO become data {list, pagination} under code 200.
     */
    public static <T> ActionResult<PageListVO<T>> page(List<T> list, PaginationVO pagination) {
        PageListVO<T> vo = new PageListVO<>();
        vo.setList(list);
        vo.setPagination(pagination);
        return success(vo);
    }

    public static <T> ActionResult<T> fail(String msg) {
        return fail(ActionResultCode.Fail.getCode(), msg);
    }

    /**
     * Accepts any code, so callers can send SessionOverdue and the other codes; fail(msg) passes
     * 400.
     */
    public static <T> ActionResult<T> fail(Integer code, String msg) {
        ActionResult<T> result = new ActionResult<>();
        result.setCode(code);
        result.setMsg(msg);
        return result;
    }
}
