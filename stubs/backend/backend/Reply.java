/*
 * Stand-in for the app's backend (test sources only): the reply envelope {code, msg, data} the app's
 * BaseResult reads, its codes, and the paged list (the app's ResposeResult: pageNum, pageSize, total,
 * isLastPage, list).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public final class Reply {
    /** success */
    public static final String OK = "0000";
    /** business refusal; msg says why */
    public static final String FAIL = "0001";
    /** session invalid / logged in elsewhere (the app's converter clears its login) */
    public static final String KICKED = "0004";
    /** no handler in the stand-in for this path */
    public static final String NO_ROUTE = "0404";
    /** the stand-in itself failed */
    public static final String ERROR = "0500";
    /** phone not trusted on this device: log in with an SMS code */
    public static final String NEED_SMS = "2000";
    /** success for a driver account (login / user info) */
    public static final String DRIVER = "4444";

    private Reply() {
    }

    public static JsonObject of(String code, String msg, Object data) {
        return Json.obj("code", code, "msg", msg, "data", data);
    }

    public static JsonObject ok(Object data) {
        return of(OK, "操作成功", data);
    }

    public static JsonObject ok(String msg, Object data) {
        return of(OK, msg, data);
    }

    public static JsonObject fail(String msg) {
        return of(FAIL, msg, null);
    }

    public static JsonObject fail(String code, String msg) {
        return of(code, msg, null);
    }

    /** One page of all (1-based pageNum) in the shape of the app's ResposeResult. */
    public static JsonObject page(List<?> all, int pageNum, int pageSize) {
        if (pageNum < 1) pageNum = 1;
        if (pageSize < 1) pageSize = 10;
        int total = all.size();
        int pages = (total + pageSize - 1) / pageSize;
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(total, pageNum * pageSize); i++) {
            list.add(Json.tree(all.get(i)));
        }
        return Json.obj("pageNum", pageNum, "pageSize", pageSize, "size", list.size(), "total", total,
                "pages", pages, "isFirstPage", pageNum == 1, "isLastPage", pageNum >= pages,
                "hasNextPage", pageNum < pages, "list", list);
    }
}
