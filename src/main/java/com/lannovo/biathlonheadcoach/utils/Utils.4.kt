package com.lannovo.biathlonheadcoach.utils

import com.lannovo.biathlonheadcoach.data.DatabaseRepository
import com.lannovo.biathlonheadcoach.data.entity.Country
import com.lannovo.biathlonheadcoach.data.entity.Person
import com.lannovo.biathlonheadcoach.data.entity.PersonFeature
import com.lannovo.biathlonheadcoach.data.entity.Team
import com.lannovo.biathlonheadcoach.data.enums.Feature
import com.lannovo.biathlonheadcoach.data.enums.TeamSex

object Utils {
    // Reads country, team, person and feature rows from text lines and stores them in the database.
    suspend fun fillDatabase(input: String, sex: TeamSex, repository: DatabaseRepository) {
        val lines = input.split('\n')
        lines.forEach { line ->
            val line_arr = line.split('\t')
            if (line_arr.size != 6) return@forEach
            val name = line_arr[0].trim()
            val shortName = line_arr[1]
            val stamina = line_arr[2]
            val speed = line_arr[3]
            val shootingProne = line_arr[4]
            val shootingStand = line_arr[5]

            var country = repository.getCountryByShortName(shortName)
            if (country == null) {
                country = Country(id = 0, shortName = shortName, fullName = shortName, visible = false)
                val countryID = repository.insertCountry(country)
                country = country.copy(id = countryID.toInt())
            }

            var team = repository.getTeam(country.id, sex)?.team
            if (team == null) {
                team = Team(0, country.id, sex, 0, false)
                val teamId = repository.insertTeam(team)
                team = team.copy(id = teamId.toInt())
            }

            var person = repository.getPerson(name, team.id)
            if (person == null) {
                person = Person(0, name, team.id, 100.0, "", 0)
                val personId = repository.insertPerson(person)
                person = person.copy(id = personId.toInt())
            }


            val staminaState = PersonFeature(
                0,
                person.id,
                Feature.STAMINA,
                stamina.toDouble(),
                0.0,
                25.0
            )
            val speedState = PersonFeature(
                0,
                person.id,
                Feature.SPEED,
                speed.toDouble(),
                0.0,
                25.0
            )
            val shootingProneState = PersonFeature(
                0,
                person.id,
                Feature.SHOOTING_PRONE,
                shootingProne.toDouble(),
                0.0,
                25.0
            )
            val shootingStandState = PersonFeature(
                0,
                person.id,
                Feature.SHOOTING_STAND,
                shootingStand.toDouble(),
                0.0,
                25.0
            )
            val formState = PersonFeature(
                0,
                person.id,
                Feature.FORM,
                100.0,
                0.0,
                0.0
            )
            val moodState = PersonFeature(
                0,
                person.id,
                Feature.MOOD,
                100.0,
                0.0,
                0.0
            )
            val strengthState = PersonFeature(
                0,
                person.id,
                Feature.STRENGTH,
                100.0,
                0.0,
                0.0
            )


            val staminaState2 = repository.getPersonFeature(person.id, Feature.STAMINA)
            if (staminaState2 == null)
                repository.insertPersonFeature(staminaState)
            else
                repository.updateFeatureValue(
                    staminaState.person_id,
                    staminaState.feature_id,
                    staminaState.value
                )

            val speedState2 = repository.getPersonFeature(person.id, Feature.SPEED)
            if (speedState2 == null)
                repository.insertPersonFeature(speedState)
            else
                repository.updateFeatureValue(
                    speedState.person_id,
                    speedState.feature_id,
                    speedState.value
                )

            val shootingProneState2 = repository.getPersonFeature(person.id, Feature.SHOOTING_PRONE)
            if (shootingProneState2 == null)
                repository.insertPersonFeature(shootingProneState)
            else
                repository.updateFeatureValue(
                    shootingProneState.person_id,
                    shootingProneState.feature_id,
                    shootingProneState.value
                )

            val shootingStandState2 = repository.getPersonFeature(person.id, Feature.SHOOTING_STAND)
            if (shootingStandState2 == null)
                repository.insertPersonFeature(shootingStandState)
            else
                repository.updateFeatureValue(
                    shootingStandState.person_id,
                    shootingStandState.feature_id,
                    shootingStandState.value
                )

            val formState2 = repository.getPersonFeature(person.id, Feature.FORM)
            if (formState2 == null)
                repository.insertPersonFeature(formState)
            else
                repository.updateFeatureValue(
                    formState.person_id,
                    formState.feature_id,
                    formState.value
                )

            val moodState2 = repository.getPersonFeature(person.id, Feature.MOOD)
            if (moodState2 == null)
                repository.insertPersonFeature(moodState)
            else
                repository.updateFeatureValue(
                    moodState.person_id,
                    moodState.feature_id,
                    moodState.value
                )

            val strengthState2 = repository.getPersonFeature(person.id, Feature.STRENGTH)
            if (strengthState2 == null)
                repository.insertPersonFeature(strengthState)
            else
                repository.updateFeatureValue(
                    strengthState.person_id,
                    strengthState.feature_id,
                    strengthState.value
                )
        }
    }

}
