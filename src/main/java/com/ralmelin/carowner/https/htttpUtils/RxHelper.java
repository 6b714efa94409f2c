/*
 * Supplies RxJava transformers for Retrofit Observables, each subscribing upstream on the io
 * scheduler; handleResult and handleResult2 also deliver on the main thread, while handleResult3
 * and handleResult4 do not. handleResult and handleResult4 unwrap a BaseResult: they pass on its
 * data only when code is 0000 and data is non-null, and fail with ApiException(code, msg)
 * otherwise. handleResult2 and handleResult3 pass each item on unchanged. Every path re-emits the
 * value through createData as a one-item Observable.
 */
package com.ralmelin.carowner.https.htttpUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {

    /**
     * 处理Http请求获取到结果统一处理(会根据统一的错误码进行分发)
     */
    public static <T> ObservableTransformer<BaseResult<T>, T> handleResult() {
        return new ObservableTransformer<BaseResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResult<T>> upstream) {
                // Because observeOn comes before flatMap, the code check runs on the main thread
                // and an ApiException reaches onError there.
                return upstream
                        .subscribeOn(Schedulers.io()) // 请求在新的线程中执行
                        .observeOn(AndroidSchedulers.mainThread()) // 请求完成后在主线程更新UI
                        .flatMap(new Function<BaseResult<T>, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(BaseResult<T> result) {
                                // RESULT_AUTO_LOGIN and RESULT_DRIVER get no branch here: a reply
                                // with code 2000 becomes ApiException("2000", msg), and a 0000
                                // reply with null data also fails, as ApiException("0000", msg).
                                if (result != null && BaseResult.RESULT_OK.equals(result.code) &&
                                        result.data != null) {
                                    // 请求成功
                                    return createData(result.data);
                                } else {
                                    // 抛出服务器返回的异常
                                    return Observable.error(new ApiException(result.code, result.msg));
                                }
                            }
                        });
            }
        };
    }

    /**
     * 处理Http请求获取到结果统一处理(不会根据统一的错误码进行分发)
     */
    public static <T> ObservableTransformer handleResult2() {
        // Passes each item through unchanged, without looking at any code, and delivers it on the
        // main thread. The raw return type lets each caller read the BaseResult (raw or typed) it
        // was given as the type its consumer declares.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io()) // 请求在新的线程中执行
                        .observeOn(AndroidSchedulers.mainThread()) // 请求完成后在主线程更新UI
                        .flatMap(new Function<T, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(@NonNull T data) {
                                // Re-wraps the item so downstream sees one onNext and one
                                // onComplete for each upstream item.
                                return createData(data);
                            }
                        });
            }
        };
    }

    /**
     * 处理Http请求获取到结果统一处理(不会根据统一的错误码进行分发)不用切换到主线程更新页面
     */
    public static <T> ObservableTransformer<T, T> handleResult3() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                // With no observeOn, the item arrives on an io thread, so a consumer must switch
                // threads itself before touching views.
                return upstream
                        .subscribeOn(Schedulers.io()) // 请求在新的线程中执行
                        .flatMap(new Function<T, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(@NonNull T data)throws Exception {
                                return createData(data);
                            }
                        });
            }
        };
    }


    /**
     * Applies the same success and error rule as handleResult, but results and errors stay on the
     * io thread because there is no observeOn.
     */
    public static <T> ObservableTransformer<BaseResult<T>, T> handleResult4() {
        return new ObservableTransformer<BaseResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResult<T>> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io()) // 请求在新的线程中执行
                        .flatMap(new Function<BaseResult<T>, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(BaseResult<T> result) {
                                if (result != null && BaseResult.RESULT_OK.equals(result.code) &&
                                        result.data != null) {
                                    // 请求成功
                                    return createData(result.data);
                                } else {
                                    // 抛出服务器返回的异常
                                    return Observable.error(new ApiException(result.code, result.msg));
                                }
                            }
                        });
            }
        };
    }

    /**
     * 生成Observable
     *
     * @param <T> 泛型
     * @return Observable<T>
     */
    private static <T> Observable<T> createData(final T data) {
        // Emits the captured value once and completes, again on each subscription. The catch turns
        // an exception raised while emitting into onError rather than letting it leave subscribe.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@android.support.annotation.NonNull ObservableEmitter<T> emitter){
                try {
                    emitter.onNext(data);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }
}
