/*
 * Builds the ObjectBox store model by hand. buildModelBytes describes two entities, CityParams and
 * PublicRouteParams, giving each entity and each property a small numeric id and a 64-bit uid, and
 * serializes that description to bytes. buildModel wraps those bytes in a BoxStoreBuilder and
 * registers each entity's generated info object, so both methods describe the same two types. A
 * change to either entity needs matching edits in both methods.
 */
package com.ralmelin.carowner;

import com.ralmelin.carowner.entity.CityParams_;
import com.ralmelin.carowner.https.model.request.PublicRouteParams_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class ObjectBoxModels {
    /**
     * Returns the builder unfinished for the caller to complete. It registers exactly the two
     * entities whose names and ids buildModelBytes writes.
     */
    public static BoxStoreBuilder buildModel() {
        BoxStoreBuilder model = new BoxStoreBuilder(buildModelBytes());
        model.entity(CityParams_.__INSTANCE);
        model.entity(PublicRouteParams_.__INSTANCE);
        return model;
    }

    private static byte[] buildModelBytes() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // This pair is PublicRouteParams' own id and uid below, the higher of the two entity ids.
        modelBuilder.lastEntityId(2, 5306128646081466801L);
        // Zero pairs here and on the next line declare a model with no indexes and no relations.
        modelBuilder.lastIndexId(0, 0);
        modelBuilder.lastRelationId(0, 0);

        // CityParams is entity 1, and its property ids run 1 to 13 in declaration order.
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CityParams");
        // The pair passed to lastPropertyId equals the id and uid of choosed, the highest-numbered property,
        // and must stay in step with it.
        entityBuilder.id(1, 1479965143660418617L).lastPropertyId(13, 1432644073050917174L);
        // Both entities set the same entity flag value.
        entityBuilder.flags(1);

        // dataId is the only property here with type code 6 and flag 1, matching dataId in
        // PublicRouteParams. Every other CityParams property except choosed uses type code 9.
        entityBuilder.property("dataId", 6)
                .id(1, 5941660596055503851L)
                .flags(1);

        entityBuilder.property("id", 9)
                .id(2, 1361900475365795176L);

        entityBuilder.property("perCar", 9)
                .id(3, 8449148238621193001L);

        entityBuilder.property("perCube", 9)
                .id(4, 6390248843189299407L);

        entityBuilder.property("perKilo", 9)
                .id(5, 8939615405938693333L);

        entityBuilder.property("perTon", 9)
                .id(6, 3360806779996372393L);

        entityBuilder.property("addressCode", 9)
                .id(7, 8639600952075710962L);

        entityBuilder.property("addressName", 9)
                .id(8, 8534255543160393251L);

        entityBuilder.property("overCode", 9)
                .id(9, 5335671844323880400L);

        entityBuilder.property("overName", 9)
                .id(10, 5527738612502755162L);

        entityBuilder.property("distance", 9)
                .id(11, 2831385890406335801L);

        entityBuilder.property("loadLocation", 9)
                .id(12, 1532822810375194176L);

        // choosed is the only CityParams property with type code 1 and flag 4.
        entityBuilder.property("choosed", 1)
                .id(13, 1432644073050917174L)
                .flags(4);

        // Closes CityParams so the following entity call starts a separate entity description.
        entityBuilder.entityDone();  // CityParams
        // PublicRouteParams is entity 2. Its property ids are not in declaration order: carId and
        // carNo are declared third and fourth but carry ids 27 and 28.
        ModelBuilder.EntityBuilder entityBuilder1 = modelBuilder.entity("PublicRouteParams");
        // The lastPropertyId pair repeats carNo's id 28 and uid, the highest property id of this entity.
        entityBuilder1.id(2, 5306128646081466801L)
                .lastPropertyId(28, 7475373128532831010L);
        entityBuilder1.flags(1);

        entityBuilder1.property("dataId", 6)
                .id(1, 9052727279462851718L)
                .flags(1);

        entityBuilder1.property("distance", 9)
                .id(2, 2482021221384288999L);

        entityBuilder1.property("doorToDoor", 9)
                .id(3, 5198595962659268588L);

        // A property is identified by its id and uid pair, not by its position in this list.
        entityBuilder1.property("carId", 9)
                .id(27, 3384306629153945522L);

        entityBuilder1.property("carNo", 9)
                .id(28, 7475373128532831010L);

        entityBuilder1.property("doorToStation", 9)
                .id(4, 7741989804592580721L);

        entityBuilder1.property("id", 9)
                .id(5, 3233921558348138626L);

        entityBuilder1.property("loadAreaId", 9)
                .id(6, 5494411110604188273L);

        entityBuilder1.property("loadAreaName", 9)
                .id(7, 4735230638830562414L);

        entityBuilder1.property("loadCityId", 9)
                .id(8, 350173184217410222L);

        entityBuilder1.property("loadCityName", 9)
                .id(9, 8355567627387586397L);

        entityBuilder1.property("loadCode", 9)
                .id(10, 1277059387398042603L);

        entityBuilder1.property("loadProvinceId", 9)
                .id(11, 4579253802380226180L);

        entityBuilder1.property("loadProvinceName", 9)
                .id(12, 7767310897090718278L);

        entityBuilder1.property("loadTime", 9)
                .id(13, 8370425260101939459L);

        entityBuilder1.property("perCar", 9)
                .id(14, 6810008065531568183L);

        entityBuilder1.property("perCube", 9)
                .id(15, 6503425905785113984L);

        entityBuilder1.property("perKilo", 9)
                .id(16, 2869739570881377219L);

        entityBuilder1.property("perTon", 9)
                .id(17, 4456644051777850872L);

        entityBuilder1.property("stationToDoor", 9)
                .id(18, 8935944826381641292L);

        entityBuilder1.property("unloadAreaId", 9)
                .id(19, 435902130083841929L);

        entityBuilder1.property("unloadAreaName", 9)
                .id(20, 8926258770094550445L);

        entityBuilder1.property("unloadCityId", 9)
                .id(21, 2577628181564497636L);

        entityBuilder1.property("unloadCityName", 9)
                .id(22, 3394166504022788839L);

        entityBuilder1.property("unloadCode", 9)
                .id(23, 1098766194516883620L);

        entityBuilder1.property("unloadProvinceId", 9)
                .id(24, 541239398723691047L);

        entityBuilder1.property("unloadProvinceName", 9)
                .id(25, 1835637586329951404L);

        entityBuilder1.property("unloadTime", 9)
                .id(26, 3057075690790120849L);

        entityBuilder1.entityDone();  // PublicRouteParams
        // Serializes the whole description into the byte array that buildModel passes to
        // BoxStoreBuilder.
        return modelBuilder.build();
    }
}
