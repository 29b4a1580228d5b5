package com.cylario.stubserver;

/** A business error: answered with HTTP 200 and {"code":code,"msg":msg}. */
public class ApiError extends RuntimeException {
    public static final int BAD_PARAM = 100001;
    public static final int SIGN_IN = 100401;
    public static final int NOT_ALLOWED = 100403;
    public static final int NOT_FOUND = 100404;

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public static ApiError bad(String msg) {
        return new ApiError(BAD_PARAM, msg);
    }

    public static ApiError notFound(String what) {
        return new ApiError(NOT_FOUND, what + " not found");
    }
}
