// Part of the stand-in for ObjectBox (objectbox-java 2.9.1), used where no ObjectBox native library exists (the
// real library is used on x86-64). Reads the model bytes written by ModelBuilder and checks the generated
// EntityInfo classes against them, as the native library does when a store is opened.
package io.objectbox;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

final class StoredModel {
    private final Map<String, StoredEntity> entities = new HashMap<>();

    StoredModel(byte[] model) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(model));
            if (in.readInt() != ModelBuilder.FORMAT_VERSION) {
                throw new IllegalArgumentException("Model bytes were not written by ModelBuilder");
            }
            int lastEntityId = in.readInt();
            long lastEntityUid = in.readLong();
            in.readInt(); // last index id: no indexes are kept in memory
            in.readLong();
            in.readInt(); // last relation id: no relations are kept in memory
            in.readLong();
            int entityCount = in.readInt();
            for (int i = 0; i < entityCount; i++) {
                StoredEntity entity = new StoredEntity(in.readUTF(), in.readInt(), in.readLong());
                int lastPropertyId = in.readInt();
                long lastPropertyUid = in.readLong();
                in.readInt(); // flags
                int propertyCount = in.readInt();
                for (int j = 0; j < propertyCount; j++) {
                    String name = in.readUTF();
                    in.readInt(); // type
                    int id = in.readInt();
                    long uid = in.readLong();
                    in.readInt(); // flags
                    checkLastId("Property " + entity.name + "." + name, id, uid, lastPropertyId, lastPropertyUid);
                    entity.propertyIds.put(name, id);
                }
                checkLastId("Entity " + entity.name, entity.id, entity.uid, lastEntityId, lastEntityUid);
                entities.put(entity.name, entity);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Unreadable model bytes", e);
        }
    }

    private static void checkLastId(String what, int id, long uid, int lastId, long lastUid) {
        if (id > lastId || (id == lastId && uid != lastUid)) {
            throw new IllegalStateException(what + " (ID " + id + ":" + uid + ") does not agree with the last ID "
                    + lastId + ":" + lastUid + " of the model");
        }
    }

    void check(EntityInfo<?> info) {
        StoredEntity entity = entities.get(info.getDbName());
        if (entity == null || entity.id != info.getEntityId()) {
            throw new IllegalStateException("Entity " + info.getDbName() + " (ID " + info.getEntityId()
                    + ") is not in the model");
        }
        for (Property<?> property : info.getAllProperties()) {
            Integer id = entity.propertyIds.get(property.dbName != null ? property.dbName : property.name);
            if (id == null || id != property.id) {
                throw new IllegalStateException("Property " + entity.name + "." + property.name + " (ID "
                        + property.id + ") is not in the model");
            }
        }
    }

    private static final class StoredEntity {
        final String name;
        final int id;
        final long uid;
        final Map<String, Integer> propertyIds = new HashMap<>();

        StoredEntity(String name, int id, long uid) {
            this.name = name;
            this.id = id;
            this.uid = uid;
        }
    }
}
