package com.ralmelin.carowner;

import com.ralmelin.carowner.entity.CityParams_;
import com.ralmelin.carowner.https.model.request.PublicRouteParams_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * The entity list in buildModelBytes and the two entity instances registered in buildModel must
 * describe the same entities.
 */
public class ObjectBoxModels {
    public static BoxStoreBuilder buildModel() {
        // Both entities described in buildModelBytes are passed here as well, in the same order.
        BoxStoreBuilder model = new BoxStoreBuilder(buildModelBytes());
        model.a(CityParams_.__INSTANCE);
        model.a(PublicRouteParams_.__INSTANCE);
        return model;
    }

    private static byte[] buildModelBytes() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // This pair repeats the id and uid given for PublicRouteParams below; keep them identical
        // if either changes.
        modelBuilder.a(2, 5306128646081466801L);
        modelBuilder.b(0, 0);
        modelBuilder.c(0, 0);

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("CityParams");
        // The pair passed to b equals the id and uid of choosed, the highest-numbered property,
        // and must stay in step with it.
        entityBuilder.a(1, 1479965143660418617L).b(13, 1432644073050917174L);
        entityBuilder.a(1);

        // Property ids run 1 to 13 in declaration order; each carries its own uid.
        entityBuilder.a("dataId", 6)
                .a(1, 5941660596055503851L)
                .b(5);

        entityBuilder.a("id", 9)
                .a(2, 1361900475365795176L);

        entityBuilder.a("perCar", 9)
                .a(3, 8449148238621193001L);

        entityBuilder.a("perCube", 9)
                .a(4, 6390248843189299407L);

        entityBuilder.a("perKilo", 9)
                .a(5, 8939615405938693333L);

        entityBuilder.a("perTon", 9)
                .a(6, 3360806779996372393L);

        entityBuilder.a("addressCode", 9)
                .a(7, 8639600952075710962L);

        entityBuilder.a("addressName", 9)
                .a(8, 8534255543160393251L);

        entityBuilder.a("overCode", 9)
                .a(9, 5335671844323880400L);

        entityBuilder.a("overName", 9)
                .a(10, 5527738612502755162L);

        entityBuilder.a("distance", 9)
                .a(11, 2831385890406335801L);

        entityBuilder.a("loadLocation", 9)
                .a(12, 1532822810375194176L);

        // Last property of CityParams; its id and uid are repeated in the entity header above.
        entityBuilder.a("choosed", 1)
                .a(13, 1432644073050917174L)
                .b(4);

        entityBuilder.b();  // CityParams
        ModelBuilder.EntityBuilder entityBuilder1 = modelBuilder.a("PublicRouteParams");
        // The b pair repeats carNo's id 28 and uid, the highest property id of this entity.
        entityBuilder1.a(2, 5306128646081466801L)
                .b(28, 7475373128532831010L);
        entityBuilder1.a(1);

        entityBuilder1.a("dataId", 6)
                .a(1, 9052727279462851718L)
                .b(5);

        entityBuilder1.a("distance", 9)
                .a(2, 2482021221384288999L);

        entityBuilder1.a("doorToDoor", 9)
                .a(3, 5198595962659268588L);

        // carId and carNo take ids 27 and 28 even though they are declared before doorToStation;
        // ids need not follow declaration order.
        entityBuilder1.a("carId", 9)
                .a(27, 3384306629153945522L);

        entityBuilder1.a("carNo", 9)
                .a(28, 7475373128532831010L);

        entityBuilder1.a("doorToStation", 9)
                .a(4, 7741989804592580721L);

        entityBuilder1.a("id", 9)
                .a(5, 3233921558348138626L);

        entityBuilder1.a("loadAreaId", 9)
                .a(6, 5494411110604188273L);

        entityBuilder1.a("loadAreaName", 9)
                .a(7, 4735230638830562414L);

        entityBuilder1.a("loadCityId", 9)
                .a(8, 350173184217410222L);

        entityBuilder1.a("loadCityName", 9)
                .a(9, 8355567627387586397L);

        entityBuilder1.a("loadCode", 9)
                .a(10, 1277059387398042603L);

        entityBuilder1.a("loadProvinceId", 9)
                .a(11, 4579253802380226180L);

        entityBuilder1.a("loadProvinceName", 9)
                .a(12, 7767310897090718278L);

        entityBuilder1.a("loadTime", 9)
                .a(13, 8370425260101939459L);

        entityBuilder1.a("perCar", 9)
                .a(14, 6810008065531568183L);

        entityBuilder1.a("perCube", 9)
                .a(15, 6503425905785113984L);

        entityBuilder1.a("perKilo", 9)
                .a(16, 2869739570881377219L);

        entityBuilder1.a("perTon", 9)
                .a(17, 4456644051777850872L);

        entityBuilder1.a("stationToDoor", 9)
                .a(18, 8935944826381641292L);

        entityBuilder1.a("unloadAreaId", 9)
                .a(19, 435902130083841929L);

        entityBuilder1.a("unloadAreaName", 9)
                .a(20, 8926258770094550445L);

        entityBuilder1.a("unloadCityId", 9)
                .a(21, 2577628181564497636L);

        entityBuilder1.a("unloadCityName", 9)
                .a(22, 3394166504022788839L);

        entityBuilder1.a("unloadCode", 9)
                .a(23, 1098766194516883620L);

        entityBuilder1.a("unloadProvinceId", 9)
                .a(24, 541239398723691047L);

        entityBuilder1.a("unloadProvinceName", 9)
                .a(25, 1835637586329951404L);

        entityBuilder1.a("unloadTime", 9)
                .a(26, 3057075690790120849L);

        entityBuilder1.b();  // PublicRouteParams
        return modelBuilder.a();
    }
}
