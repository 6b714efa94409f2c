/*
 * Stand-in for the app's backend (test sources only): the OSS side. It answers the policy call
 * (OssApi.getOssPolicy*, and AliOssUtil.getAliOssInfo's direct POST to the same URL) with a bare
 * ImageResult {accessKeyId, accessKeySecret, securityToken, endpoint, bucket, dir}; stands in for Aliyun
 * OSS for the uploads the OSS Android SDK 2.9.21 then makes (path style for an IP endpoint:
 * PUT /<bucket>/<key>, Host 127.0.0.1:PORT), answering as OSS does (200, ETag, x-oss-request-id,
 * x-oss-hash-crc64ecma); and serves the stored files at the app's image URL, GET /files/<key>.
 *
 * p is AppConfig.ossImageUrl + folder, e.g. http://127.0.0.1:18080/carowner/head_img: the first path
 * segment is the bucket ("carowner"), the rest the folder. Each policy gets its own dir
 * "<folder>/<n>", and the app uploads to dir + file extension, so its image URL is
 * imageUrl + dir + extension = http://127.0.0.1:18080/files/<folder>/<n>.jpg.
 */
package backend;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

final class OssArea implements Area {
    static final String DEFAULT_BUCKET = "carowner";

    @Override
    public void register(Routes r) {
        r.post("/base-service/base/restful/oss/tst/exclude/getPolicy", OssArea::policy);
        r.raw(OssArea::object);
    }

    static JsonElement policy(Call c) {
        String p = c.param("p", "").trim();
        String path = p;
        if (p.startsWith("http://") || p.startsWith("https://")) {
            try {
                path = URI.create(p).getPath();
            } catch (IllegalArgumentException e) {
                path = "";
            }
        }
        path = path == null ? "" : path.replaceAll("^/+|/+$", "");
        String bucket = DEFAULT_BUCKET;
        String folder = path;
        if (p.startsWith("http")) {
            int slash = path.indexOf('/');
            bucket = slash < 0 ? (path.isEmpty() ? DEFAULT_BUCKET : path) : path.substring(0, slash);
            folder = slash < 0 ? "" : path.substring(slash + 1);
        }
        Store.Credential cr = new Store.Credential();
        cr.accessKeyId = "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        cr.accessKeySecret = UUID.randomUUID().toString().replace("-", "");
        cr.securityToken = UUID.randomUUID().toString();
        cr.bucket = bucket;
        cr.dir = (folder.isEmpty() ? "" : folder + "/") + c.store.newId();
        cr.userId = c.user == null ? null : c.user.id;
        c.store.credentials.put(cr.accessKeyId, cr);
        String host = c.header("host") == null ? "127.0.0.1:" + Backend.PORT : c.header("host");
        return Json.obj("accessKeyId", cr.accessKeyId, "accessKeySecret", cr.accessKeySecret,
                "securityToken", cr.securityToken, "endpoint", "http://" + host, "bucket", cr.bucket,
                "dir", cr.dir);
    }

    /** GET/HEAD /files/<key>; PUT/GET/HEAD /<bucket>/<key> for a bucket the policy call named. */
    static boolean object(Call c, HttpExchange ex) throws IOException {
        String path = c.path;
        if (path.startsWith("/files/")) {
            if (!"GET".equals(c.method) && !"HEAD".equals(c.method)) return false;
            Store.StoredFile f = c.store.files.get(path.substring("/files/".length()));
            if (f == null) {
                Backend.send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            } else {
                Backend.send(ex, 200, f.contentType, f.bytes);
            }
            return true;
        }
        int slash = path.indexOf('/', 1);
        if (slash < 0) return false;
        String bucket = path.substring(1, slash);
        String key = path.substring(slash + 1);
        if (!knownBucket(c.store, bucket) || key.isEmpty()) return false;
        String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        ex.getResponseHeaders().set("x-oss-request-id", requestId);
        ex.getResponseHeaders().set("Server", "AliyunOSS");
        if ("PUT".equals(c.method)) {
            Store.Credential cr = credentialOf(c);
            if (cr == null || !bucket.equals(cr.bucket)) {
                ossError(ex, 403, "InvalidAccessKeyId", "The OSS Access Key Id or security token you provided is not valid.", requestId);
                return true;
            }
            Store.StoredFile f = new Store.StoredFile();
            f.bucket = bucket;
            f.key = key;
            f.bytes = c.bytes;
            f.contentType = c.header("content-type") == null ? "application/octet-stream" : c.header("content-type");
            f.etag = "\"" + md5Hex(c.bytes) + "\"";
            f.userId = cr.userId;
            c.store.files.put(key, f);
            ex.getResponseHeaders().set("ETag", f.etag);
            ex.getResponseHeaders().set("x-oss-hash-crc64ecma", crc64(c.bytes));
            Backend.send(ex, 200, null, new byte[0]);
            return true;
        }
        if ("GET".equals(c.method) || "HEAD".equals(c.method)) {
            Store.StoredFile f = c.store.files.get(key);
            if (f == null || !bucket.equals(f.bucket)) {
                ossError(ex, 404, "NoSuchKey", "The specified key does not exist.", requestId);
            } else {
                ex.getResponseHeaders().set("ETag", f.etag);
                Backend.send(ex, 200, f.contentType, f.bytes);
            }
            return true;
        }
        return false;
    }

    private static boolean knownBucket(Store s, String bucket) {
        for (Store.Credential cr : s.credentials.values()) {
            if (cr.bucket.equals(bucket)) return true;
        }
        return false;
    }

    /** The credential named by "Authorization: OSS <accessKeyId>:<signature>" whose token the request also carries. */
    private static Store.Credential credentialOf(Call c) {
        String auth = c.header("authorization");
        if (auth == null || !auth.startsWith("OSS ") || auth.indexOf(':') < 0) return null;
        Store.Credential cr = c.store.credentials.get(auth.substring(4, auth.indexOf(':')).trim());
        if (cr == null || !cr.securityToken.equals(c.header("x-oss-security-token"))) return null;
        return cr;
    }

    private static void ossError(HttpExchange ex, int status, String code, String message, String requestId) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>"
                + message + "</Message>\n  <RequestId>" + requestId + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n</Error>\n";
        Backend.send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    static String md5Hex(byte[] bytes) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** CRC-64/ECMA-182 as OSS reports it (reflected, init and xorout all ones), unsigned decimal. */
    static String crc64(byte[] bytes) {
        long crc = -1L;
        for (byte b : bytes) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
        }
        return Long.toUnsignedString(~crc);
    }
}
