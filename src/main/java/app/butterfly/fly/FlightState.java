/*
 * Flight modes; in T, RUNNING_AWAY decays speed until FLYING resumes.
 */
package app.butterfly.fly;

public enum FlightState
{
    FLYING,
    RUNNING_AWAY
}
