// Stand-in for ObjectBox's io.objectbox.ModelBuilder (objectbox-java 2.9.1), used where no ObjectBox native
// library exists (the real library is used on x86-64). Generated code describes the data model with it; build()
// turns the description into the model bytes handed to BoxStoreBuilder. This stand-in writes its own compact
// format (read back by StoredModel), not the real library's FlatBuffers layout.
package io.objectbox;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.objectbox.annotation.apihint.Internal;

@Internal
public class ModelBuilder {
    static final int FORMAT_VERSION = 1;

    private final List<EntityBuilder> entities = new ArrayList<>();
    private int lastEntityId;
    private long lastEntityUid;
    private int lastIndexId;
    private long lastIndexUid;
    private int lastRelationId;
    private long lastRelationUid;

    public void lastEntityId(int id, long uid) {
        lastEntityId = id;
        lastEntityUid = uid;
    }

    public void lastIndexId(int id, long uid) {
        lastIndexId = id;
        lastIndexUid = uid;
    }

    public void lastRelationId(int id, long uid) {
        lastRelationId = id;
        lastRelationUid = uid;
    }

    public EntityBuilder entity(String name) {
        EntityBuilder entityBuilder = new EntityBuilder(name);
        entities.add(entityBuilder);
        return entityBuilder;
    }

    public byte[] build() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(FORMAT_VERSION);
            out.writeInt(lastEntityId);
            out.writeLong(lastEntityUid);
            out.writeInt(lastIndexId);
            out.writeLong(lastIndexUid);
            out.writeInt(lastRelationId);
            out.writeLong(lastRelationUid);
            out.writeInt(entities.size());
            for (EntityBuilder entity : entities) {
                if (!entity.done) {
                    throw new IllegalStateException("Entity " + entity.name + " was not finished with entityDone()");
                }
                out.writeUTF(entity.name);
                out.writeInt(entity.id);
                out.writeLong(entity.uid);
                out.writeInt(entity.lastPropertyId);
                out.writeLong(entity.lastPropertyUid);
                out.writeInt(entity.flags);
                out.writeInt(entity.properties.size());
                for (PropertyBuilder property : entity.properties) {
                    out.writeUTF(property.name);
                    out.writeInt(property.type);
                    out.writeInt(property.id);
                    out.writeLong(property.uid);
                    out.writeInt(property.flags);
                }
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public class EntityBuilder {
        final String name;
        final List<PropertyBuilder> properties = new ArrayList<>();
        int id;
        long uid;
        int lastPropertyId;
        long lastPropertyUid;
        int flags;
        boolean done;

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            this.id = id;
            this.uid = uid;
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            lastPropertyId = id;
            lastPropertyUid = uid;
            return this;
        }

        public EntityBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            PropertyBuilder propertyBuilder = new PropertyBuilder(name, type);
            properties.add(propertyBuilder);
            return propertyBuilder;
        }

        public ModelBuilder entityDone() {
            done = true;
            return ModelBuilder.this;
        }
    }

    /**
     * Only id and flags can be set here, while the library's PropertyBuilder also takes index ids,
     * relation targets and secondary names. StoredModel reads the type and flags written for each
     * property and then discards them.
     */
    public class PropertyBuilder {
        final String name;
        final int type;
        int id;
        long uid;
        int flags;

        PropertyBuilder(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public PropertyBuilder id(int id, long uid) {
            this.id = id;
            this.uid = uid;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }
    }
}
