// Part of the stand-in for the app's servers: the lists of a user's e-bike appointments
// (eleBicycleAppointmentUserServlet.do) and postal-agency orders (chinaPostAgencyServlet.do), from the
// records "eleAppointments" (days as offsets from today in the seed, see CgsEndpoints) and "postalOrders".
package standin;

import static standin.StandInServer.where;

class MyAppointmentListsEndpoints {

    static void register(StandInServer server) {
        // MyAppointmentActivity, MyElectrocar, ECBBusinessAppointmentHistory: the user's appointments
        // (YHDH = ID number), [{"EleBicycleAppointmentUser":[...]}]
        server.on("eleBicycleAppointmentUserServlet.do", "findEleBicycleAppointmentUserByYHDH",
                r -> Reply.des(Reply.wrap("EleBicycleAppointmentUser", CgsEndpoints.mine("ele", r))));

        // MyAppointmentActivity, MyPostalService: the orders of the phone number tel, [{"ChinaPostAgency":[...]}]
        server.on("chinaPostAgencyServlet.do", "findChinaPostAgencyListByTel",
                r -> Reply.des(Reply.wrap("ChinaPostAgency", where("postalOrders", "tel", String.valueOf(r.get("tel"))))));
    }
}
