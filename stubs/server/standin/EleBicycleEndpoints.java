// Part of the stand-in for the app's servers: the electric-bicycle appointments
// (eleBicycleAppointmentPlanServlet.do, eleBicycleAppointmentUserServlet.do): the slots in "elePlans"
// at the type-3 "workPlaces", the bookings in "eleAppointments" (days as offsets from today in the
// seed), answered by CgsEndpoints' helpers. The business types and the user's list are answered by
// CgsEndpoints and MyAppointmentListsEndpoints.
package standin;

import static standin.CgsEndpoints.add;
import static standin.CgsEndpoints.cancel;
import static standin.CgsEndpoints.countByPlace;
import static standin.CgsEndpoints.detail;
import static standin.CgsEndpoints.plans;

class EleBicycleEndpoints {

    static void register(StandInServer server) {
        // ECBAppointmentPlaceListActivity: one row per place, [{"EleBicycleAppointmentPlan":[...]}]
        server.on("eleBicycleAppointmentPlanServlet.do", "countEleBicycleAppointmentPlanByPlaceName",
                r -> Reply.des(Reply.wrap("EleBicycleAppointmentPlan", countByPlace("ele", r))));

        // ECBAppointmentTimeChooseActivity: the slots of one day at one place, [{"EleBicycleAppointmentPlan":[...]}]
        server.on("eleBicycleAppointmentPlanServlet.do", "getEleBicycleAppointmentPlanListByConditions",
                r -> Reply.des(Reply.wrap("EleBicycleAppointmentPlan", plans("ele", r))));

        // ECBAppointmentRegisterActivity: success / failed1-6 (two bookings a day, as the app says)
        server.on("eleBicycleAppointmentUserServlet.do", "addEleBicycleAppointmentUser",
                r -> add(r, "ele", "DD", 2, false, "userName", "userTel", "cjhh6w", "ifAgent", "syrName", "syrZJLX",
                        "syrZJHM", "userifNonlocal", "syrifNonlocal"));

        // ECBAppointmentManager: [{"EleBicycleAppointment":[appointment, plan with workPlaceVO]}], empty when unknown
        server.on("eleBicycleAppointmentUserServlet.do", "findEleBicycleAppointmentUserByAppointmentID",
                r -> Reply.des(Reply.wrap("EleBicycleAppointment", detail("ele", "3", r))));

        // ECBAppointmentManager: cancels a coming appointment and frees its place (success / failed1 / failed2)
        server.on("eleBicycleAppointmentUserServlet.do", "cancelEleBicycleAppointmentUser", r -> cancel("ele", r));
    }
}
